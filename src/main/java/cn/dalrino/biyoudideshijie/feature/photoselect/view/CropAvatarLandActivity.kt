/*
 * Shows a landscape crop screen for an image loaded from a URL in the launching intent, and passes
 * the cropped result on through LiveEventBus. onCreate calls initData before initView because the
 * clip shape and the download in initView depend on the intent extras. The downloaded bitmap
 * reaches the crop view 500 ms later, and the done button does nothing until then. On done, the
 * clipped bitmap is written as a PNG under the app's internal files, checked for validity, saved
 * again, and broadcast as JSON on SYSTEM_ALBUM_TO_UNITY before the activity finishes. Cancel
 * instead broadcasts an empty string on CHANGE_IMAGEURL_TO_UNITY and closes the screen.
 */
package cn.dalrino.biyoudideshijie.feature.photoselect.view

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.base.BaseLandActivity
import cn.dalrino.biyoudideshijie.base.customview.CustomBtnWithLoading
import cn.dalrino.biyoudideshijie.databinding.CropAvatarLandActivityBinding
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbumToUnityResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.UnityAlbumType
import cn.dalrino.biyoudideshijie.utils.BitmapDownloadUtils
import cn.dalrino.biyoudideshijie.utils.BudToastUtils
import cn.dalrino.biyoudideshijie.utils.GetBitmapCallback
import cn.dalrino.biyoudideshijie.utils.MMKVUtils
import cn.dalrino.biyoudideshijie.utils.UIUtils
import cn.dalrino.biyoudideshijie.utils.UploadPhonePhotoHelper
import cn.dalrino.biyoudideshijie.utils.setOnCustomClickListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CropAvatarLandActivity: BaseLandActivity() {
    /**
     * Assigned only inside the done handler, just before handleCropImage, so reading it earlier
     * would throw.
     */
    private lateinit var btnDone: CustomBtnWithLoading
    private val binding by lazy { CropAvatarLandActivityBinding.inflate(layoutInflater) }
    private var cropAspectRatio = 1F
    /**
     * Set only on the UI thread when the loaded bitmap is placed in the crop view, and it gates
     * the done button.
     */
    private var isDownloaded = false
    // 图片需要从本地获取
    private var useLocalPath = 0
    private var from = ""
    private var imageUrl= ""


    private fun initData() {
        // Each extra falls back to a default when missing, so a ratio of 1 gives a square crop.
        cropAspectRatio = intent?.getFloatExtra("cropAspectRatio", 1F) ?: 1F
        useLocalPath = intent?.getIntExtra("useLocalPath", 0) ?: 0
        from = intent?.getStringExtra("from") ?: ""
        imageUrl = intent?.getStringExtra("imageUrl") ?: ""
    }

    private fun initView() {
        binding.cvlCropAvatar.setLandRadius(this)
        // Only this caller gets the custom rectangle with the passed ratio. Any other caller keeps
        // the crop view's default clip type.
        if (from == "photoLandActivity") {
            binding.cvlCropAvatar.setClipType(ClipView.ClipType.CUSTOM_RECTANGLE)
            binding.cvlCropAvatar.setCropAspectRatio(cropAspectRatio)
        }
        binding.doneBtn.hideLoading()
        binding.doneBtn.setLoadingImg(
            ContextCompat.getDrawable(
                this, R.mipmap.ic_loadingwhite)
        )

        // With an empty URL nothing is loaded, so isDownloaded stays false and the done button
        // never proceeds.
        if (imageUrl.isNotEmpty()) {
            BitmapDownloadUtils.getBitmapFromUrl(this, imageUrl, object : GetBitmapCallback {
                override fun getBitmapSuccess(bitmap: Bitmap) {
                    // The flag is set in the same delayed step that sets the image, so clip()
                    // can't run against an empty crop view.
                    ThreadUtils.runOnUiThreadDelayed({
                        isDownloaded = true
                        binding.cvlCropAvatar.setImageSrc(bitmap)
                    }, 500)
                }
            })
        }

        binding.tvCropAvatarCancel.setOnClickListener {
            // The empty string tells the listener that nothing was chosen. The two true values are
            // passed through to broadcast as they stand.
            LiveEventBus.get<Any>("CHANGE_IMAGEURL_TO_UNITY").broadcast(
                "",
                true,
                true
            )
            finish()
        }
        binding.doneBtn.setOnCustomClickListener {
            if (!isDownloaded) return@setOnCustomClickListener
            binding.doneBtn.showLoading()
            // A null clip result only stops the loading state and leaves the screen open.
            val bgBitmap = binding.cvlCropAvatar.clip()
            if (bgBitmap != null) {
                // Only the photoLandActivity caller gets a saved file and the upload flow; for
                // any other the button stops loading.
                if (from == "photoLandActivity") {
                    val avatarFile = covertAvatarBitmapToFile(bigBitmap = bgBitmap)
                    val filePath = avatarFile.absolutePath
                    btnDone = binding.doneBtn
                    handleCropImage(filePath, btnDone)
                } else {
                    binding.doneBtn.hideLoading()
                }

            } else {
                binding.doneBtn.hideLoading()
            }
        }
    }

    fun getGameUserImageDir(): String {
        return PathUtils.getInternalAppFilesPath() + "/user/img/"
    }

    /**
     * The name joins uid, current millis and a suffix. For example, uid "42" at 1000 ms gives
     * "421000coverImg.png", so repeated crops don't overwrite each other.
     */
    private fun covertAvatarBitmapToFile(bigBitmap: Bitmap): File {
        val avatarFile =
            File(
                getGameUserImageDir(),
                MMKVUtils.getUid() + System.currentTimeMillis() + "coverImg.png"
            )

        // Creates the missing /user/img/ directories first, so FileOutputStream doesn't fail on a
        // missing path.
        FileUtils.createOrExistsFile(avatarFile)
        // 生成压缩的图片
        val baos = ByteArrayOutputStream()
        // 压缩为PNG格式
        bigBitmap.compress(Bitmap.CompressFormat.PNG, 0, baos)
        val bytes: ByteArray = baos.toByteArray()
        //2、创建文件输出流，指定输出的文件位置，一会输出到上面定义好的位置
        val output = FileOutputStream(avatarFile)
        //3、通过文件输出流，把压缩好的图片，进行写入，存储到内部存储上
        output.write(bytes)
        output.flush()
        output.close()
        // The clipped bitmap is recycled once its bytes are written, so it must not be drawn
        // again.
        bigBitmap.recycle()

        return avatarFile
    }


    private fun handleCropImage(realPath: String?, btnDone: CustomBtnWithLoading) {
        // Only useLocalPath == 1 continues to the validity check and broadcast; any other value
        // drops the saved file, stops loading and returns here.
        if (useLocalPath != 1) {
            // Removes the PNG that covertAvatarBitmapToFile has just written, since it will not be
            // used.
            realPath?.let { FileUtils.delete(it) }
            btnDone.hideLoading()
            return
        }

        realPath?.let {
            // Each of the three outcomes ends by hiding the loading state. Only onValid can finish
            // the activity.
            UploadPhonePhotoHelper.checkPhotoValid(it, true, object : UploadPhonePhotoHelper.CheckPhotoValidListener{
                override fun onError() {
                    BudToastUtils.showShort(getString(R.string.oops_something_went_wrong))
                    btnDone.hideLoading()
                }

                override fun onExceedSizeLimit() {
                    BudToastUtils.showShort("照片超过限制了")
                    btnDone.hideLoading()
                }

                override fun onValid(pathName: String) {
                    CoroutineScope(Dispatchers.Main).launch {
                        runCatching {
                            // The path returned here, not the cropped PNG's path, is what goes
                            // into the broadcast JSON.
                            val copyRealPath = UploadPhonePhotoHelper.saveBitmap(pathName)
                            val data = SystemAlbumToUnityResponse().let { data ->
                                data.localUrl = copyRealPath
                                data.mediaType = UnityAlbumType.AlbumType.Photo.value
                                data
                            }
                            val dataJson = GsonUtils.toJson(data)
                            LiveEventBus.get<Any>("SYSTEM_ALBUM_TO_UNITY").broadcast(
                                dataJson,
                                true,
                                true
                            )
                            btnDone.hideLoading()
                            finish()
                        }.onFailure {
                            BudToastUtils.showShort(getString(R.string.oops_something_went_wrong))
                            btnDone.hideLoading()
                        }
                    }
                }
            })
        }
    }

    private fun initViewModel() {

    }

    override fun onResume() {
        super.onResume()

        //控制全屏显示
        UIUtils.hideSystemUI(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding root must be the content view before initView touches its children.
        setContentView(binding.root)
        initData()
        initView()
        initViewModel()
    }
}
