/*
 * Lets the user pick one local video from a six-column grid, turns its sound track into an audio
 * file and hands the result on to the Unity side. Storage permission is checked first. Once it is
 * granted, GetLocalVideoListViewModel loads the videos and its LiveData fills the adapter; a
 * denial shows the no-permission text and button instead. Tapping a row stores its position in the
 * adapter and enables the select button. That button checks the clip length against the limit from
 * the intent, bumps a per-day counter kept in MMKV and starts the conversion. A finished
 * conversion and the back button both broadcast a SystemAlbumToUnityResponse as JSON on the
 * SYSTEM_ALBUM_TO_UNITY key and close the screen; the back button sends an empty localUrl.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.base.BaseLandActivity
import cn.dalrino.biyoudideshijie.base.customview.GridItemDecoration
import cn.dalrino.biyoudideshijie.databinding.UnitySelectVideoActivityBinding
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbumToUnityResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.UnityAlbumType
import cn.dalrino.biyoudideshijie.feature.unity.data.VideoNumber
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.ConvertVideoToAudioViewModel
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.GetLocalVideoListViewModel
import cn.dalrino.biyoudideshijie.utils.BudToastUtils
import cn.dalrino.biyoudideshijie.utils.MMKVUtils
import cn.dalrino.biyoudideshijie.utils.UIUtils
import cn.dalrino.biyoudideshijie.utils.setOnCustomClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.util.Calendar

class UnitySelectVideoActivity : BaseLandActivity() {
    /**
     * Inflated lazily on first use. onCreate passes its root to setContentView, so every view
     * access in this class goes through this one instance.
     */
    val binding by lazy { UnitySelectVideoActivityBinding.inflate(layoutInflater) }

    /**
     * Reused calendar whose time is reset to the current clock on each conversion before year,
     * month and day are read, so its creation time never matters.
     */
    private var currentCal: Calendar = Calendar.getInstance()

    /**
     * Starts with an empty list. Rows arrive only through addData in the video list observer, and
     * its selectPosition field holds the chosen row.
     */
    private val unitySelectVideoRecyclerViewAdapter by lazy {
        UnitySelectVideoRecyclerViewAdapter(
            mutableListOf()
        )
    }

    private val getLocalVideoListViewModel by lazy {
        ViewModelProvider(this).get(
            GetLocalVideoListViewModel::class.java
        )
    }

    /**
     * Runs the conversion job; its outcome comes back through the RxFFmpegSubscriber built in the
     * select button handler.
     */
    private val convertVideoToAudioViewModel by lazy {
        ViewModelProvider(this).get(
            ConvertVideoToAudioViewModel::class.java
        )
    }

    /**
     * Longest allowed clip in seconds. The duration check compares against length times 1000, and
     * the toast shows this value as seconds.
     */
    private var length = 5

    /**
     * 初始化数据
     */
    private fun initData() {
        // A missing extra keeps the default of 5.
        length = intent.getIntExtra("length", 5)
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Six columns, matching the first argument given to GridItemDecoration below.
        val layoutManager = GridLayoutManager(this, 6, RecyclerView.VERTICAL, false)
        layoutManager.orientation = RecyclerView.VERTICAL
        val space = GridItemDecoration(
            6,
            4,
            4,
            4,
            includeEdge = true
        )

        binding.unitySelectVideoRecyclerviewLand.addItemDecoration(space)
        binding.unitySelectVideoRecyclerviewLand.layoutManager = layoutManager

        // Records the tapped position and enables the select button. notifyDataSetChanged then
        // redraws every row so the adapter can draw them against the new selectPosition.
        unitySelectVideoRecyclerViewAdapter.setOnItemChildClickListener { adapter, view, position ->
            unitySelectVideoRecyclerViewAdapter.selectPosition = position
            binding.selectBtn.setBtnIsEnable(true)
            unitySelectVideoRecyclerViewAdapter.notifyDataSetChanged()
        }

        binding.unitySelectVideoRecyclerviewLand.adapter = unitySelectVideoRecyclerViewAdapter
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        // The button starts idle and disabled until a row is tapped.
        binding.selectBtn.hideLoading()
        binding.selectBtn.setBtnIsEnable(false)
        binding.selectBtn.setLoadingImg(ContextCompat.getDrawable(this, R.mipmap.ic_loadingwhite))

        binding.selectBtn.setOnCustomClickListener {
            // selectPosition -1 means no row has been tapped, so the click does nothing.
            if (unitySelectVideoRecyclerViewAdapter.selectPosition != -1) {
                val item =
                    unitySelectVideoRecyclerViewAdapter.getItem(unitySelectVideoRecyclerViewAdapter.selectPosition)
                //判断视频时长
                val duration = item?.duration ?: 0L
                binding.selectBtn.setBtnIsEnable(true)
                // A null item or null duration counts as 0 and passes this check. With length 5, a
                // duration of 4999 goes on to conversion, while 5000 gets the length toast.
                if (duration < length * 1000) {
                    item?.let {
                        it.videoUrl?.let {
                            // The button stays disabled, showing its loading image, until a
                            // subscriber callback re-enables it, so a second tap cannot start
                            // another conversion.
                            binding.selectBtn.setBtnIsEnable(false)
                            binding.selectBtn.showLoading()
                            // Reads the clock at tap time so the counter and the file name use the
                            // day of this tap.
                            currentCal.timeInMillis = System.currentTimeMillis()
                            val day = currentCal.get(Calendar.DAY_OF_MONTH)
                            val year = currentCal.get(Calendar.YEAR)
                            // Calendar months are zero-based, hence the +1.
                            val month = currentCal.get(Calendar.MONTH) + 1
                            // The counter is kept for the whole date, e.g. 20250315.
                            val date = year * 10000 + month * 100 + day
                            //当天的视频序号
                            var amount = 1
                            // The stored JSON decodes into VideoNumber, whose dayAndNumber maps a
                            // date key to the last number used that day.
                            val customVideoNumber = MMKVUtils.getCustomVideoNumber()
                            //如果存储的编号为空
                            if (customVideoNumber.isEmpty()) {
                                val map = HashMap<Int, Int>()
                                map[date] = amount
                                val videoNumber = VideoNumber(map)
                                //存入最新今天data
                                val json = GsonUtils.toJson(videoNumber)
                                MMKVUtils.saveCustomVideoNumber(json)
                            } else {
                                val videoNumber = GsonUtils.fromJson(
                                    customVideoNumber,
                                    VideoNumber::class.java
                                )
                                //如果已经有了今天的data
                                if (videoNumber.dayAndNumber.containsKey(date)) {
                                    // Example: if 20250315 already holds 3, amount becomes 4 and 4
                                    // is written back, which gives the name Audio-2025-3-15-4.
                                    amount = videoNumber.dayAndNumber[date]?.plus(1) ?: 0
                                    videoNumber.dayAndNumber[date] = amount
                                    val json = GsonUtils.toJson(videoNumber)
                                    MMKVUtils.saveCustomVideoNumber(json)
                                } else {
                                    // Meeting a new day replaces the whole stored map with just
                                    // today's entry, so at most one day is ever kept.
                                    MMKVUtils.saveCustomVideoNumber("")
                                    val map = HashMap<Int, Int>()
                                    map[date] = amount
                                    val videoNumber = VideoNumber(map)
                                    //存入最新今天data
                                    val json = GsonUtils.toJson(videoNumber)
                                    MMKVUtils.saveCustomVideoNumber(json)
                                }
                            }
                            // Month and day are not zero-padded; for example, the first clip of 5
                            // March 2025 is Audio-2025-3-5-1.
                            val audioName = "Audio-$year-$month-$day-$amount"
                            // The uid and the current time in milliseconds come before the audio
                            // name, so file names differ even when a day number repeats after the
                            // stored map is replaced.
                            val target =
                                MMKVUtils.getUid() + System.currentTimeMillis() + "$audioName.mp3"
                            // it here is the non-null videoUrl from the inner let, not the item.
                            convertVideoToAudioViewModel.convertVideoToAudio(
                                this,
                                it,
                                target,
                                object : RxFFmpegSubscriber() {
                                    override fun onError(message: String) {
                                        // Only this one error message produces the toast saying
                                        // the video has no sound. Every error re-enables the
                                        // button and hides the loading image, and the screen stays
                                        // open.
                                        if (message == "找不到文件") {
                                            ToastUtils.showShort("视频没有声音")
                                        }
                                        binding.selectBtn.setBtnIsEnable(true)
                                        binding.selectBtn.hideLoading()
                                    }

                                    override fun onFinish() {

                                        val systemAlbumToUnityResponse = SystemAlbumToUnityResponse()
                                        // The path sent on is the app's internal files directory,
                                        // then /Unity/, then the same target name that was passed
                                        // to the conversion.
                                        systemAlbumToUnityResponse.localUrl = PathUtils.getInternalAppFilesPath() + "/Unity/" + target

                                        systemAlbumToUnityResponse.mediaType = UnityAlbumType.AlbumType.Video.value
                                        val json = GsonUtils.toJson(systemAlbumToUnityResponse)
                                        // Listeners on this key receive the JSON. After that the
                                        // button is reset and the screen closes.
                                        LiveEventBus.get<Any>("SYSTEM_ALBUM_TO_UNITY")
                                            .broadcast(
                                                json,
                                                true,
                                                true
                                            )
                                        binding.selectBtn.setBtnIsEnable(true)
                                        binding.selectBtn.hideLoading()
                                        finish()

                                    }

                                    // Cancel only restores the button. Nothing is broadcast and
                                    // the screen stays open.
                                    override fun onCancel() {
                                        binding.selectBtn.setBtnIsEnable(true)
                                        binding.selectBtn.hideLoading()
                                    }

                                    // Progress is not shown; the loading image on the button is
                                    // the only feedback.
                                    override fun onProgress(progress: Int, progressTime: Long) {
                                    }

                                })
                        }

                    }
                } else {
                    // Rejects the clip and leaves the button enabled so another row can be picked.
                    BudToastUtils.showShort("最长只能导入${length}秒视频")
                }

            }
        }
        // Leaving without a choice still broadcasts a video-type response, with an empty localUrl,
        // on the same key the conversion uses.
        binding.unitySelectVideoPLandBack.setOnClickListener {

            val systemAlbumToUnityResponse = SystemAlbumToUnityResponse()
            systemAlbumToUnityResponse.localUrl = ""
            systemAlbumToUnityResponse.mediaType = UnityAlbumType.AlbumType.Video.value

            val json = GsonUtils.toJson(systemAlbumToUnityResponse)
            LiveEventBus.get<Any>("SYSTEM_ALBUM_TO_UNITY")
                .broadcast(
                    json,
                    true,
                    true
                )
            finish()
        }
        // Until access is known, only the no-permission text and its retry button show. The
        // request below hides them if access is already granted.
        binding.selectVideoEmptyTextLand.visibility = View.GONE
        binding.unitySelectVideoRecyclerviewLand.visibility = View.GONE
        binding.noPermissionTextView.visibility = View.VISIBLE
        binding.noPermissionBtn.visibility = View.VISIBLE
        binding.noPermissionBtn.setOnCustomClickListener {
            requestNativePermission()
        }
        requestNativePermission()

    }

    private fun initViewModel() {
        // A non-empty list is appended to the adapter and the grid is shown; null or empty shows
        // the empty-list text instead. In both cases the no-permission views are hidden.
        getLocalVideoListViewModel.getLocalVideoListLiveData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                unitySelectVideoRecyclerViewAdapter.addData(it)
                binding.selectVideoEmptyTextLand.visibility = View.GONE
                binding.unitySelectVideoRecyclerviewLand.visibility = View.VISIBLE

                binding.noPermissionTextView.visibility = View.GONE
                binding.noPermissionBtn.visibility = View.GONE
            } else {
                binding.selectVideoEmptyTextLand.visibility = View.VISIBLE
                binding.unitySelectVideoRecyclerviewLand.visibility = View.GONE
                binding.noPermissionTextView.visibility = View.GONE
                binding.noPermissionBtn.visibility = View.GONE
            }
        }
    }


    //去申请危险权限
    fun requestNativePermission() {
        //版本判断，Android 6.0以上版本才申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // permissionLayout stays visible while the request dialog is pending and is hidden
            // only once access is granted.
            binding.permissionLayout.visibility = View.VISIBLE
            val permissionResult = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // The answer arrives in onRequestPermissionsResult, with request code 1023.
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                //未获取权限，申请权限
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1023
                )
            } else {
                binding.permissionLayout.visibility = View.GONE
                binding.selectVideoEmptyTextLand.visibility = View.GONE
                binding.unitySelectVideoRecyclerviewLand.visibility = View.GONE

                binding.noPermissionTextView.visibility = View.GONE
                binding.noPermissionBtn.visibility = View.GONE
                //否则就是获取了权限
                //成功获取到了权限，进行下一步操作
                getLocalVideoListViewModel.getLocalVideo(this)
            }
        } else {
            // Below Android 6.0, storage access is granted at install time, so the list loads
            // straight away.
            binding.permissionLayout.visibility = View.GONE
            binding.selectVideoEmptyTextLand.visibility = View.GONE
            binding.unitySelectVideoRecyclerviewLand.visibility = View.GONE
            binding.noPermissionTextView.visibility = View.GONE
            binding.noPermissionBtn.visibility = View.GONE
            getLocalVideoListViewModel.getLocalVideo(this)
        }
    }

    //进入手机设置界面，打开权限设置开关
    fun getAppDetailSettingIntent(activity: AppCompatActivity) {//跳到程序设置界面，可以在设置界面设置权限配置
        // Opens this app's details page in the system settings as a new task; the package URI
        // selects this app.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MMKV has to be initialized before the select button's counter code reads or writes it.
        MMKV.initialize(this)
        setContentView(binding.root)
        initData()
        // The observer is registered before initView, because initView may start loading at once
        // when access is already granted.
        initViewModel()
        initView()
        // The adapter is lazy, so rows that the observer added before this call are kept and
        // appear once it is attached.
        initRecyclerView()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Empty arrays skip all handling. Only the first entry is read, because
        // requestNativePermission asks for the single storage permission.
        if (permissions.isNotEmpty()) {
            //被拒绝
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[0]) {

                    // No rationale after a denial means the user chose not to be asked again, so
                    // the settings page is opened for a manual grant. Otherwise the retry button
                    // is left for another request.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        //禁止询问，跳到应用详情，需要手动打开权限
                        binding.selectVideoEmptyTextLand.visibility = View.GONE
                        binding.unitySelectVideoRecyclerviewLand.visibility = View.GONE
                        binding.noPermissionTextView.visibility = View.VISIBLE
                        binding.noPermissionBtn.visibility = View.VISIBLE
                        getAppDetailSettingIntent(this)
                    } else {
                        binding.selectVideoEmptyTextLand.visibility = View.GONE
                        binding.unitySelectVideoRecyclerviewLand.visibility = View.GONE
                        binding.noPermissionTextView.visibility = View.VISIBLE
                        binding.noPermissionBtn.visibility = View.VISIBLE
                        //可以继续询问
                    }
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Hides every status view and loads the list, the same steps as the
                // already-granted path in requestNativePermission.
                if (Manifest.permission.READ_EXTERNAL_STORAGE == permissions[0]) {
                    binding.permissionLayout.visibility = View.GONE
                    binding.selectVideoEmptyTextLand.visibility = View.GONE
                    binding.unitySelectVideoRecyclerviewLand.visibility = View.GONE
                    binding.noPermissionTextView.visibility = View.GONE
                    binding.noPermissionBtn.visibility = View.GONE
                    //成功获取到了权限，进行下一步操作
                    getLocalVideoListViewModel.getLocalVideo(this)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the settings page, so the system UI is
        // hidden again each time.
        UIUtils.hideSystemUI(this)

    }
}
