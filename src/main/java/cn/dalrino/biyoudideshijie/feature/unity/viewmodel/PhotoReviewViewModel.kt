/*
 * Sends an image review request for a remote URL through the model and routes the outcome to one
 * of two LiveData streams: the response data on success, or the server message on failure. Both
 * URLs are written onto the returned data, so observers receive them together with the review
 * result.
 */
package cn.dalrino.biyoudideshijie.feature.unity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.dalrino.biyoudideshijie.base.http.ResponseStatus
import cn.dalrino.biyoudideshijie.feature.unity.data.ImageReviewReq
import cn.dalrino.biyoudideshijie.feature.unity.data.ImageReviewResponse
import cn.dalrino.biyoudideshijie.feature.unity.model.PhotoReviewModel
import kotlinx.coroutines.launch

class PhotoReviewViewModel : ViewModel() {
    private val photoReviewModel by lazy { PhotoReviewModel() }
    val imageReviewLiveData: MutableLiveData<ImageReviewResponse> by lazy { MutableLiveData() }
    val requestFailLiveData : MutableLiveData<String> by lazy { MutableLiveData() }
    fun imageReview(remoteUrl:String,localUrl:String){
        // Only the remote URL goes into the request; localUrl is used only after the response.
        val imageReviewReq = ImageReviewReq(remoteUrl)
        viewModelScope.launch {
            val baseResponse =photoReviewModel.imageReview(imageReviewReq)
            val result = baseResponse.result
            val data = baseResponse.data
            val rmsg = baseResponse.rmsg
            // Any result code other than the success code goes to the failure branch. On success,
            // null data is still posted as null.
            if (result == ResponseStatus.Success.statusCode){
                data?.remoteUrl = remoteUrl
                data?.localUrl = localUrl
                imageReviewLiveData.value = data
            }else{
                requestFailLiveData.value = rmsg
            }
        }
    }
}
