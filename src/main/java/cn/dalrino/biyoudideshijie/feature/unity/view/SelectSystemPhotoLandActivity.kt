/*
 * Lets the user pick one photo from the device's albums on a landscape screen, asking for read
 * permission first and then loading album groups through SelectClockInViewModel. The groups fill a
 * drop-down list, and choosing a different group swaps the grid's photos and clears the current
 * choice. The one chosen index lives in clockInAdapter.selectPosition. It changes from grid taps
 * and from the "SELECT_PHOTO" event, and it controls whether the done button is enabled. Pressing
 * done copies the chosen photo with UploadPhonePhotoHelper and sends it to PhotoReviewViewModel. A
 * passing result is posted on "PHOTOREVIEW_RESPONSE" and the screen closes.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.base.BaseLandActivity
import cn.dalrino.biyoudideshijie.base.customview.CustomBtnWithLoading
import cn.dalrino.biyoudideshijie.base.customview.GridItemDecoration
import cn.dalrino.biyoudideshijie.databinding.SelectSystemPhotoLandActivityBinding
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoInfo
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoReviewStatus
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.PhotoReviewViewModel
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.SelectClockInViewModel
import cn.dalrino.biyoudideshijie.utils.BudToastUtils
import cn.dalrino.biyoudideshijie.utils.UIUtils
import cn.dalrino.biyoudideshijie.utils.UploadPhonePhotoHelper

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.coroutines.launch

class SelectSystemPhotoLandActivity : BaseLandActivity() {
    private val binding by lazy {
        SelectSystemPhotoLandActivityBinding.inflate(layoutInflater)
    }

    private val clockInAdapter by lazy {
        SelectStatusPhotoLandAdapter(mutableListOf())
    }

    private val albumGroupAdapter by lazy {
        SystemAlbumGroupLandAdapter(mutableListOf())
    }

    private val photoReviewViewmodel by lazy {
        ViewModelProvider(this)[PhotoReviewViewModel::class.java]
    }

    /**
     * Activity-side record of a grid index, written when a photo is opened for preview and when
     * "SELECT_PHOTO" arrives; -1 means none. The done button reads the adapter's own
     * selectPosition, not this field.
     */
    private var selectPosition = -1
    /**
     * Collapses the album drop-down by hiding the list and gray mask and turning the triangle back
     * down; showDropMenu does the reverse, and dropDownTip picks between them by checking the
     * list's visibility.
     */
    private fun hideDropMenu() {
        binding.dropDownTriangle.visibility = View.VISIBLE
        binding.dropUpTriangle.visibility = View.GONE
        binding.rvChooseAlbumGroup.visibility = View.GONE
        binding.chatImageGrayMask.visibility = View.GONE
    }

    /**
     * Chooses the read permission by API level and, from M upward, requests it at runtime; the
     * answer decides whether the no-access hint and settings button show and whether the drop-down
     * can be opened.
     */
    private fun initData() {
        // Android 13+ uses the media-specific read permission
        val p = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions(this).request(p).subscribe { permitted ->
                if (permitted) {
                    binding.tvNoAccess.visibility = View.GONE
                    binding.btnOpenSetting.visibility = View.GONE
                    binding.dropDownTip.isClickable = true
                    // Album data is not returned here; it reaches the screen through the observers
                    // registered in initViewModel, and LiveData hands them the latest value once
                    // they are attached.
                    viewModel.getSystemAlbumGroup(isFirstRequestData = true, contentResolver = contentResolver)
                } else {
                    binding.tvNoAccess.visibility = View.VISIBLE
                    binding.btnOpenSetting.visibility = View.VISIBLE
                    binding.dropDownTip.isClickable = false
                    // The empty hint is hidden so a denied user sees only the no-access views.
                    binding.tvClockEmpty.visibility = View.GONE
                }
            }
        } else {
            binding.dropDownTip.isClickable = true
            viewModel.getSystemAlbumGroup(isFirstRequestData = true, contentResolver = contentResolver)
        }
    }

    private fun initGroupRV() {
        binding.rvChooseAlbumGroup.layoutManager =
            LinearLayoutManager(this)
        // Every tap closes the menu; tapping the group that is already selected (same groupId)
        // returns early, leaving the grid and the photo choice untouched.
        albumGroupAdapter.setOnItemClickListener { adapter, view, position ->
            hideDropMenu()
            if (albumGroupAdapter.selectGroup?.groupId == albumGroupAdapter.data[position].groupId) {
                return@setOnItemClickListener
            }
            // The old index is cleared and the done button disabled before the photo list changes,
            // so a stale position cannot point into the new group's photos.
            clockInAdapter.selectPosition = -1
            albumGroupAdapter.selectGroup = albumGroupAdapter.data[position]
            // Only the view model is handed the group's photos here; the grid itself is refilled
            // by the getPhotoInfosLiveData observer.
            viewModel.changeAlbumGroup(
                photoInfoList = albumGroupAdapter.data[position].photoInfoList
            )
            binding.btnDone.setBtnIsEnable(false, false)
            binding.tvClockInTitle.text = albumGroupAdapter.data[position].name
            // A full refresh redraws both the previously highlighted group and the new one.
            albumGroupAdapter.notifyDataSetChanged()
        }
        binding.rvChooseAlbumGroup.adapter = albumGroupAdapter
    }

    /**
     * Sets up the photo grid with SPAN_COUNT columns and routes child clicks: the image opens a
     * preview, the select icon toggles the single choice.
     */
    private fun initPhotoRV() {
        binding.rvClockIn.addItemDecoration(
            GridItemDecoration(
                SPAN_COUNT,
                2,
                2,
                2,
                includeEdge = true
            )
        )
        binding.rvClockIn.layoutManager =
            GridLayoutManager(this, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        clockInAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivClockIn) {
                // A photo whose photoCoverFull is empty can be neither previewed nor selected.
                val viewUrl = clockInAdapter.data[position].photoCoverFull

                if (viewUrl.isNotEmpty()) {
                    selectPosition = position
                    // The whole current list is serialized to JSON and posted before the preview
                    // opens. The preview is launched with the photo's URL, whether this item is
                    // the chosen one, and its index.
                    LiveEventBus.get<Any>("TRANSPORT_PHOTOINFOS").post(
                        GsonUtils.toJson(
                            clockInAdapter.data
                        )
                    )
                    StatusPhotoDetailLandActivity.launch(
                        this,
                        viewUrl,
                        clockInAdapter.selectPosition == position,
                        position
                    )
                }

            } else if (view.id == R.id.ivSelectPhotoSelect) {
                // Toggle rule: tapping the chosen photo clears it, and tapping another one moves
                // the choice. For example, with 3 chosen, tapping 5 stores 3 as lastPosition, sets
                // 5, and redraws cells 3 and 5.
                if (clockInAdapter.selectPosition == position) {
                    clockInAdapter.selectPosition = -1
                    clockInAdapter.notifyItemChanged(position)
                    binding.btnDone.setBtnIsEnable(false, false)
                } else if (clockInAdapter.data[position].photoCoverFull.isNotEmpty()) {
                    binding.btnDone.setBtnIsEnable(true, btnCanClick = true)
                    // The old index is read before it is overwritten so its cell can drop its
                    // highlight.
                    val lastPosition = clockInAdapter.selectPosition
                    clockInAdapter.selectPosition = position
                    clockInAdapter.notifyItemChanged(lastPosition)
                    clockInAdapter.notifyItemChanged(position)
                }

            }
        }
        binding.rvClockIn.adapter = clockInAdapter
    }

    /**
     * Lazy, so although it is declared below its first uses, the view model is created on first
     * access.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[SelectClockInViewModel::class.java]
    }

    private fun initView() {
        initPhotoRV()
        initGroupRV()

        binding.ivClockInBack.setOnClickListener {
            finish()
        }

        binding.btnDone.setCustomText(getString(R.string.done))
        binding.btnOpenSetting.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:${packageName}")
            startActivity(intent)
        }
        // Does nothing unless a photo is chosen. The loading spinner stays on until the copy fails
        // or one of the review observers in initViewModel hides it.
        binding.btnDone.setOnClickListener {
            if (clockInAdapter.selectPosition != -1) {
                val photoInfo: PhotoInfo? = clockInAdapter.data[clockInAdapter.selectPosition]
                if (photoInfo != null) {
                    binding.btnDone.showLoading()
                    lifecycleScope.launch {
                        // The copy runs in lifecycleScope, so it is tied to this activity's
                        // lifecycle; a null path means the copy failed.
                        val path =
                            UploadPhonePhotoHelper.copyPhotoToSandbox(this@SelectSystemPhotoLandActivity, photoInfo.photoCover)
                        if (path == null) {
                            BudToastUtils.showShort(getString(R.string.oops_something_went_wrong))
                            binding.btnDone.hideLoading()
                        } else {
                            // The review gets both the original photoCover and the copied path.
                            photoReviewViewmodel.imageReview(photoInfo.photoCover, path)
                        }
                    }
                }
            }
        }

        // This control is made unclickable while permission is missing or the album is empty, and
        // clickable again once groups arrive.
        binding.dropDownTip.setOnClickListener {
            if (binding.rvChooseAlbumGroup.visibility == View.VISIBLE) {
                hideDropMenu()
            } else {
                showDropMenu()
            }
        }
        binding.chatImageGrayMask.setOnClickListener {
            hideDropMenu()
        }
    }

    private fun initViewModel() {
        binding.ivClockInBack.setOnClickListener {
            finish()
        }

        // Arriving groups re-enable the drop-down and fill its list.
        viewModel.getSystemAlbumGroupData.observe(this) {
            binding.dropDownTip.isClickable = true
            albumGroupAdapter.setNewData(it.groupInfoList)
        }

        // A new photo list replaces the grid contents and closes the menu. INVISIBLE hides the
        // empty hint while still keeping its layout space.
        viewModel.getPhotoInfosLiveData.observe(this) {
            binding.tvClockEmpty.visibility = View.INVISIBLE
            clockInAdapter.setNewData(it)
            hideDropMenu()
        }

        // Extra photos are appended at the end, so existing indexes, including the chosen one,
        // stay valid.
        viewModel.getMoreScreenShotsLiveData.observe(this) {
            clockInAdapter.addData(it)
        }

        viewModel.errorLiveData.observe(this) {
            ToastUtils.showShort(it)
        }
        // When there are no photos, the hint shows and the drop-down is disabled.
        viewModel.isEmptyLiveData.observe(this) {
            binding.tvClockEmpty.visibility = View.VISIBLE
            binding.dropDownTip.isClickable = false
        }

        // Loading is hidden for any status. FAIL and SUGGEST show the same rules toast and keep
        // the screen open, PASS forwards the whole result and closes, and any other status does
        // nothing further.
        photoReviewViewmodel.imageReviewLiveData.observe(this) {
            findViewById<CustomBtnWithLoading>(R.id.btnDone).hideLoading()
            when (it.status) {
                PhotoReviewStatus.FAIL.status -> {
                    ToastUtils.showShort(R.string.a_violate_rules)
                }
                PhotoReviewStatus.PASS.status -> {
                    LiveEventBus.get<Any>("PHOTOREVIEW_RESPONSE")
                        .post(it)
                    finish()
                }
                PhotoReviewStatus.SUGGEST.status -> {
                    ToastUtils.showShort(R.string.a_violate_rules)
                }
            }
        }

        // A failed review request only stops the spinner; no message is shown here.
        photoReviewViewmodel.requestFailLiveData.observe(this) {
            findViewById<CustomBtnWithLoading>(R.id.btnDone).hideLoading()
        }
    }

    private fun showDropMenu() {
        binding.dropDownTriangle.visibility = View.GONE
        binding.dropUpTriangle.visibility = View.VISIBLE
        binding.rvChooseAlbumGroup.visibility = View.VISIBLE
        binding.chatImageGrayMask.visibility = View.VISIBLE
    }

    /**
     * The permission request in initData starts before the observers exist; that ordering works
     * because LiveData replays its latest value to late observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        initView()
        initViewModel()

        // Selection made on the detail screen; a negative position clears it
        LiveEventBus.get("SELECT_PHOTO", Int::class.java).observe(this) {
            val isOK = it >= 0
            selectPosition = it
            if (isOK) {
                clockInAdapter.selectPosition = selectPosition
                clockInAdapter.notifyDataSetChanged()
                binding.btnDone.setBtnIsEnable(true, true)
            } else {
                clockInAdapter.selectPosition = -1
                clockInAdapter.notifyDataSetChanged()
                binding.btnDone.setBtnIsEnable(false, false)
            }
        }
    }

    /**
     * System UI is hidden again on every resume, including returns from the preview or the
     * settings page.
     */
    override fun onResume() {
        super.onResume()
        UIUtils.hideSystemUI(this)

    }

    companion object {
        /**
         * Shared by the layout manager and the item decoration so spacing matches the column
         * count.
         */
        private const val SPAN_COUNT = 6

        /**
         * Starts this screen with no extras; it loads everything itself from the device albums.
         */
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, SelectSystemPhotoLandActivity::class.java)
            context.startActivity(intent)
        }
    }
}
