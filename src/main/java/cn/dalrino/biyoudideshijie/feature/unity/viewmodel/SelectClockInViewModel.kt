/*
 * Loads device photos and album groups through SelectClockInModel on the IO dispatcher and hands
 * the results to the UI through LiveData. Both loaders post their results with postValue, because
 * they run off the main thread. When the model reports failure, they post an empty result and set
 * isEmptyLiveData to true. Photo lists have default values filled in before they are posted.
 * changeAlbumGroup swaps the displayed photo list directly.
 */
package cn.dalrino.biyoudideshijie.feature.unity.viewmodel

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoData
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoInfo
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbum
import cn.dalrino.biyoudideshijie.feature.unity.model.SelectClockInModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectClockInViewModel : ViewModel() {
    val TAG = javaClass.name

    private val model: SelectClockInModel by lazy {
        SelectClockInModel()
    }

    /**
     * Reset to 0 whenever a loader is called with isFirstRequestData set to true.
     */
    var isEnd = 0

    private var cookie = ""

    val getSystemAlbumGroupData: MutableLiveData<SystemAlbum> by lazy { MutableLiveData() }
    val getPhotoInfosLiveData: MutableLiveData<List<PhotoInfo>> by lazy { MutableLiveData() }
    val getMoreScreenShotsLiveData: MutableLiveData<List<PhotoInfo>> by lazy { MutableLiveData() }
    val isEmptyLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val errorLiveData:MutableLiveData<String> by lazy {MutableLiveData()  }
    val isClockInEnd: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val getAlbumInfoLiveData: MutableLiveData<List<PhotoData.AlbumInfo>> by lazy { MutableLiveData() }
    val getMoreAlbumInfoLiveData: MutableLiveData<List<PhotoData.AlbumInfo>> by lazy { MutableLiveData() }

    /**
     * 为照片添加一些默认的值，方便使用
     */
    private fun setPhotoInfoDefaultValue(photoInfo: List<PhotoInfo>, photoType: Int) {
        // Mutates each PhotoInfo in place, so callers holding the same list see the changes.
        photoInfo.forEach {
            it.photoType = photoType
            //如果没有mediaId，用ID替换一下
            if (it.mediaId.isEmpty()) {
                it.mediaId = it.photoId
            }

            // Any type without "image", such as "video/mp4" or an empty string, is overwritten
            // with "image/jpeg".
            if (!it.mimeType.contains("image")) {
                it.mimeType = "image/jpeg"
            }
        }
    }


    /**
     * 修改相册显示的数据
     */
    fun changeAlbumGroup(photoInfoList: ArrayList<PhotoInfo>) {
        // Assigns value instead of posting it, so this must run on the main thread.
        getPhotoInfosLiveData.value = photoInfoList
    }


    fun getPhotoLibrary(isFirstRequestData: Boolean, contentResolver: ContentResolver) {
        if (isFirstRequestData) {
            cookie = ""
            isEnd = 0
        }
        // A new list is created on every call and filled by the model inside the coroutine.
        val photoInfoList = ArrayList<PhotoInfo>()
        viewModelScope.launch(Dispatchers.IO) {
            //获取系统相册的内容
            if (!model.getSystemPhotos(photoInfoList, contentResolver)) {
                getPhotoInfosLiveData.postValue(ArrayList<PhotoInfo>())
                isEmptyLiveData.postValue(true)
                return@launch
            }
            setPhotoInfoDefaultValue(photoInfoList, PhotoInfo.Type.SYSTEM.value)
            getPhotoInfosLiveData.postValue(photoInfoList)
        }
    }


    fun getSystemAlbumGroup(isFirstRequestData: Boolean, contentResolver: ContentResolver) {
        if (isFirstRequestData) {
            cookie = ""
            isEnd = 0
        }
        viewModelScope.launch(Dispatchers.IO) {
            //获取系统相册的内容
            val systemAlbum = SystemAlbum()
            if (!model.getSystemAlbumGroup(systemAlbum, contentResolver)) {
                // Posts a new empty SystemAlbum rather than the one the model may have partly
                // filled.
                getSystemAlbumGroupData.postValue(SystemAlbum())
                isEmptyLiveData.postValue(true)
                return@launch
            }
            getSystemAlbumGroupData.postValue(systemAlbum)
            // Also shows the photos of the first group, index 0, in the photo list.
            getPhotoInfosLiveData.postValue(systemAlbum.groupInfoList[0].photoInfoList)
        }
    }

}
