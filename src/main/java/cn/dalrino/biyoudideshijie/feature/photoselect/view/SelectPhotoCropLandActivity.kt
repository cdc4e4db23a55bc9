/*
 * Shows the device's photo albums in a grid so the user can pick one photo, then either opens the
 * crop screen or checks and saves it locally and broadcasts the result as JSON on the
 * "SYSTEM_ALBUM_TO_UNITY" event. On create, intent extras choose crop mode, aspect ratio and
 * orientation; storage read permission is requested on API 23 and above; the view model is asked
 * for album groups, and its LiveData feeds the group drop-down and the photo grid. The current
 * pick lives in clockInAdapter.selectPosition (-1 for none) and is kept in step with the done
 * button, both from taps in the grid and from "SELECT_PHOTO" events. Any string arriving on
 * "SYSTEM_ALBUM_TO_UNITY" closes this screen, whoever sent it.
 */
package cn.dalrino.biyoudideshijie.feature.photoselect.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.base.BaseLandActivity
import cn.dalrino.biyoudideshijie.base.customview.GridItemDecoration
import cn.dalrino.biyoudideshijie.databinding.SelectPhotoCropLandActivityBinding
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbumToUnityResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.UnityAlbumType
import cn.dalrino.biyoudideshijie.feature.unity.view.SelectStatusPhotoLandAdapter
import cn.dalrino.biyoudideshijie.feature.unity.view.StatusPhotoDetailLandActivity
import cn.dalrino.biyoudideshijie.feature.unity.view.SystemAlbumGroupLandAdapter
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.SelectClockInViewModel
import cn.dalrino.biyoudideshijie.utils.BudToastUtils
import cn.dalrino.biyoudideshijie.utils.UIUtils
import cn.dalrino.biyoudideshijie.utils.UploadPhonePhotoHelper
import cn.dalrino.biyoudideshijie.utils.dp

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectPhotoCropLandActivity : BaseLandActivity() {

    /**
     * Columns in landscape; SPAN_PORTRAIT_COUNT is used in portrait.
     */
    private val SPAN_COUNT = 6 //RecyclerView的列数
    private val SPAN_PORTRAIT_COUNT = 3
    /** 是否开启裁剪功能 0 关闭 1开启 */
    var isCrop = 0
    /**
     * Read from the "orientation" extra. True locks the screen to portrait and uses
     * SPAN_PORTRAIT_COUNT columns with the default margins; false uses SPAN_COUNT columns and adds
     * 44dp margins on both sides.
     */
    private var mOrientation = false

    companion object {
        /**
         * Starts the screen with no extras, so it runs with isCrop 0, cropAspectRatio 1 and
         * mOrientation false: a six-column grid with no crop step.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, SelectPhotoCropLandActivity::class.java))
        }
    }

    internal val binding by lazy { SelectPhotoCropLandActivityBinding.inflate(layoutInflater) }
    /**
     * Its selectPosition is what the done button reads; -1 means nothing is picked.
     */
    private val clockInAdapter by lazy { SelectStatusPhotoLandAdapter(mutableListOf()) }
    private val albumGroupAdapter by lazy { SystemAlbumGroupLandAdapter(mutableListOf()) }

    private val viewModel by lazy {
        ViewModelProvider(this).get(SelectClockInViewModel::class.java)
    }

    private var selectPosition = -1

    /** 使用本地路径 0使用网络路径 1使用本地路径*/
    var useLocalPath = 1

    /** 裁剪比例 默认1 */
    var cropAspectRatio: Float = 1f

    /**
     * initData must run before initView, because initView reads mOrientation, which initData sets.
     * The observers registered afterwards still receive the latest LiveData value once the
     * activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        initView()
        initViewModel()

        // A non-negative position selects that cell and enables done; a negative one clears the
        // pick. The whole grid is redrawn because the previously picked cell is not tracked here.
        LiveEventBus.get("SELECT_PHOTO", Int::class.java).observe(this) {
            selectPosition = it
            if (it >= 0) {
                clockInAdapter.selectPosition = selectPosition
                clockInAdapter.notifyDataSetChanged()
                binding.btnDone.setBtnIsEnable(true, true)
            } else {
                clockInAdapter.selectPosition = -1
                clockInAdapter.notifyDataSetChanged()
                binding.btnDone.setBtnIsEnable(false, false)
            }
        }

        LiveEventBus.get(
            "SYSTEM_ALBUM_TO_UNITY",
            String::class.java
        ).observe(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, so it also takes effect after returning from the settings,
        // detail or crop screens.
        UIUtils.hideSystemUI(this)
    }

    private fun initData() {
        isCrop = intent.getIntExtra("isCrop", 0)
        cropAspectRatio = intent.getFloatExtra("cropAspectRatio", 1f)
        mOrientation = intent.getBooleanExtra("orientation", false)
        // From API 23 the permission overlay is shown until the runtime request succeeds. Below
        // that, albums load at once with no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.permissionLayout.visibility = View.VISIBLE
            //6.0才用动态权限
            val rxPermissions = RxPermissions(this)
            // This request is made only here, from onCreate. A denial shows the no-access text and
            // the settings button, hides the empty text and blocks the drop-down; onResume does
            // not ask again.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        binding.permissionLayout.visibility = View.GONE
                        binding.tvNoAccess.visibility = View.GONE
                        binding.btnOpenSetting.visibility = View.GONE
                        binding.dropDownTip.isClickable = true
                        viewModel.getSystemAlbumGroup(true, contentResolver)
                    } else {
                        binding.tvNoAccess.visibility = View.VISIBLE
                        binding.btnOpenSetting.visibility = View.VISIBLE
                        binding.dropDownTip.isClickable = false
                        binding.tvClockEmpty.visibility = View.GONE
                    }
                }
        } else {
            binding.dropDownTip.isClickable = true
            viewModel.getSystemAlbumGroup(true, contentResolver)
        }
    }

    /**
     * 初始化下拉选择相册RecyclerView
     */
    private fun initGroupRV() {
        val manager = LinearLayoutManager(this)
        binding.rvChooseAlbumGroup.layoutManager = manager
        // Every tap closes the menu. Tapping the group already chosen keeps the current pick. Any
        // other group clears the pick, disables done and retitles the list. The new photos arrive
        // through getPhotoInfosLiveData, which replaces the grid data.
        albumGroupAdapter.setOnItemClickListener { _, _, position ->
            hideDropMenu()
            // Before the first choice selectGroup is null, so the comparison fails and any tapped
            // group is applied.
            if (albumGroupAdapter.selectGroup?.groupId == albumGroupAdapter.data[position].groupId) {
                //点的还是原来的group
                return@setOnItemClickListener
            }
            clockInAdapter.selectPosition = -1
            albumGroupAdapter.selectGroup = albumGroupAdapter.data[position]
            viewModel.changeAlbumGroup(albumGroupAdapter.data[position].photoInfoList)
            binding.btnDone.setBtnIsEnable(false, false)
            binding.tvClockInTitle.text = albumGroupAdapter.data[position].name
            albumGroupAdapter.notifyDataSetChanged()
        }
        binding.rvChooseAlbumGroup.adapter = albumGroupAdapter
    }
    /**
     * 初始化照片RecyclerView
     */
    private fun initPhotoRV() {

        // In the default landscape layout, the root gets 44dp start and end margins; in portrait
        // it keeps its layout margins.
        if (!mOrientation) {
            //left
            val params = binding.cslRoot.layoutParams as FrameLayout.LayoutParams
            params.marginStart = 44.dp
            params.marginEnd = 44.dp
            binding.cslRoot.layoutParams = params
        }

        val spanCount = if (!mOrientation) {
            SPAN_COUNT
        } else {
            SPAN_PORTRAIT_COUNT
        }

        val itemDecoration = GridItemDecoration(spanCount, 2, 2, 2, 0, true)
        binding.rvClockIn.addItemDecoration(itemDecoration)
        val manager = GridLayoutManager(this,spanCount, RecyclerView.VERTICAL, false)
        binding.rvClockIn.layoutManager = manager
        // A tap on the image opens the detail screen, and a tap on the select icon toggles the
        // pick. Cells with an empty photoCoverFull do neither.
        clockInAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivClockIn) {
                val viewUrl = clockInAdapter.data[position].photoCoverFull
                if (viewUrl.isNotEmpty()) {
                    selectPosition = position
                    val infos = clockInAdapter.data
                    // The whole current list is serialised and posted on "TRANSPORT_PHOTOINFOS"
                    // before the detail screen starts. The third launch argument says whether this
                    // cell is the picked one, and the fourth gives its index.
                    LiveEventBus.get<Any>("TRANSPORT_PHOTOINFOS")
                        .post(GsonUtils.toJson(infos))
                    StatusPhotoDetailLandActivity.launch(
                        this,
                        viewUrl,
                        clockInAdapter.selectPosition == position,
                        position
                    )
                }
            } else if (view.id == R.id.ivSelectPhotoSelect) {
                // This works as a single-choice toggle. Example: with cell 3 picked, tapping cell
                // 5 stores 5, redraws cells 3 and 5 and enables done; tapping 5 again sets -1 and
                // disables done.
                if (clockInAdapter.selectPosition == position) {
                    clockInAdapter.selectPosition = -1
                    clockInAdapter.notifyItemChanged(position)
                    binding.btnDone.setBtnIsEnable(false, false)
                } else {
                    if (clockInAdapter.data[position].photoCoverFull.isNotEmpty()) {
                        binding.btnDone.setBtnIsEnable(true, true)
                        val lastPosition = clockInAdapter.selectPosition
                        clockInAdapter.selectPosition = position
                        clockInAdapter.notifyItemChanged(lastPosition)
                        clockInAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
        binding.rvClockIn.adapter = clockInAdapter
    }

    private fun initView() {
        // Portrait is requested here, before the grid is built, and the grid settings also follow
        // mOrientation.
        if (mOrientation) {
            //如果是竖向 需要做横向条形框需要做点处理
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        initPhotoRV()
        initGroupRV()

        binding.ivClockInBack.setOnClickListener {
            // Back sends a response with an empty localUrl and the photo media type, then closes.
            val response = SystemAlbumToUnityResponse()
            response.localUrl = ""
            response.mediaType = UnityAlbumType.AlbumType.Photo.value
            val json = GsonUtils.toJson(response)
            LiveEventBus.get(
                "SYSTEM_ALBUM_TO_UNITY",
                String::class.java
            ).broadcast(json, true, true)
            finish()
        }

        binding.btnDone.setCustomText("完成")

        binding.btnOpenSetting.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens this app's details page in system settings, where storage access can be
            // granted after a denial.
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }

        binding.btnDone.setOnClickListener {
            // With no pick, done does nothing.
            if (clockInAdapter.selectPosition != -1) {
                val item = clockInAdapter.data[clockInAdapter.selectPosition]
                item?.let {
                    // The loading state is cleared on each path: the crop branch clears it before
                    // starting the crop screen, and nonCrop clears it on error, on an oversized
                    // photo or after a successful broadcast.
                    binding.btnDone.showLoading()
                    // The copy to the sandbox runs before either branch, so the crop screen and
                    // nonCrop both receive the copied path, not the album path. Leaving the screen
                    // cancels it.
                    lifecycleScope.launch {
                        val path = UploadPhonePhotoHelper.copyPhotoToSandbox(
                            this@SelectPhotoCropLandActivity,
                            it.photoCover
                        )
                        // Only the value 1 opens the crop screen. Any other isCrop value goes to
                        // nonCrop with the copied path.
                        if (isCrop == 1) {
                            binding.btnDone.hideLoading()
                            val intent = Intent(
                                this@SelectPhotoCropLandActivity,
                                CropAvatarLandActivity::class.java
                            )
                            intent.putExtra("imageUrl", path)
                            intent.putExtra("from", "photoLandActivity")
                            intent.putExtra("useLocalPath", useLocalPath)
                            intent.putExtra("cropAspectRatio", cropAspectRatio)
                            this@SelectPhotoCropLandActivity.startActivity(intent)
                        } else {
                            nonCrop(path)
                        }
                    }
                }
            }
        }

        binding.dropDownTip.setOnClickListener {
            if (binding.rvChooseAlbumGroup.visibility == View.VISIBLE) {
                //正在显示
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
        // The arrival of album groups re-enables the drop-down, even after isEmptyLiveData has
        // disabled it.
        viewModel.getSystemAlbumGroupData.observe(this) {
            binding.dropDownTip.isClickable = true
            albumGroupAdapter.setNewData(it.groupInfoList)
        }
        // A new list replaces the grid and closes the menu. INVISIBLE hides the empty text but
        // keeps its layout space.
        viewModel.getPhotoInfosLiveData.observe(this) {
            binding.tvClockEmpty.visibility = View.INVISIBLE
            clockInAdapter.setNewData(it)
            hideDropMenu()
        }
        viewModel.getMoreScreenShotsLiveData.observe(this) {
            // Appends to the end of the grid without clearing items or the current pick.
            clockInAdapter.addData(it)
        }
        viewModel.errorLiveData.observe(this) {
            ToastUtils.showShort(it)
        }
        viewModel.isEmptyLiveData.observe(this) {
            // Shows the empty text and blocks the drop-down until group data arrives again.
            binding.tvClockEmpty.visibility = View.VISIBLE
            binding.dropDownTip.isClickable = false
        }
    }

    private fun showDropMenu() {
        // The two menu functions set opposite states. dropDownTip checks the visibility of
        // rvChooseAlbumGroup to decide which one to call.
        binding.dropDownTriangle.visibility = View.GONE
        binding.dropUpTriangle.visibility = View.VISIBLE
        binding.rvChooseAlbumGroup.visibility = View.VISIBLE
        binding.chatImageGrayMask.visibility = View.VISIBLE

    }

    private fun hideDropMenu() {
        binding.dropDownTriangle.visibility = View.VISIBLE
        binding.dropUpTriangle.visibility = View.GONE
        binding.rvChooseAlbumGroup.visibility = View.GONE
        binding.chatImageGrayMask.visibility = View.GONE
    }

    /**
     * Acts only when useLocalPath is 1 and realPath is non-null. The photo is checked first: an
     * error or a size over the limit shows a toast and clears loading, leaving the screen open for
     * another pick. A valid photo goes through saveBitmap, and the returned value becomes
     * localUrl.
     */
    internal fun nonCrop(realPath: String?) {
        when (useLocalPath) {
            1 -> {
                realPath?.let {
                    UploadPhonePhotoHelper.checkPhotoValid(
                        realPath,
                        false,
                        object : UploadPhonePhotoHelper.CheckPhotoValidListener {
                            override fun onError() {
                                BudToastUtils.showShort("哎呀！出现了一些错误")
                                binding.btnDone.hideLoading()
                            }

                            override fun onExceedSizeLimit() {
                                BudToastUtils.showShort("图片超过限制")
                                binding.btnDone.hideLoading()
                            }

                            override fun onValid(pathName: String) {
                                // Runs on the main thread. Any throwable from saving, serialising
                                // or broadcasting is caught, so the user sees a toast and stays on
                                // this screen instead of it finishing.
                                CoroutineScope(Dispatchers.Main).launch {
                                    try {
                                        val info =
                                            UploadPhonePhotoHelper.saveBitmap(
                                                pathName
                                            )
                                        val response = SystemAlbumToUnityResponse()
                                        response.localUrl = info
                                        response.mediaType = UnityAlbumType.AlbumType.Photo.value
                                        val json = GsonUtils.toJson(response)
                                        LiveEventBus.get(
                                            "SYSTEM_ALBUM_TO_UNITY",
                                            String::class.java
                                        )
                                            .broadcast(json, true, true)
                                        binding.btnDone.hideLoading()
                                        finish()
                                    } catch (throwable: Throwable) {
                                        BudToastUtils.showShort("哎呀！出现了一些错误")
                                        binding.btnDone.hideLoading()
                                    }
                                }
                            }
                        })
                }
            }
        }
    }
}
