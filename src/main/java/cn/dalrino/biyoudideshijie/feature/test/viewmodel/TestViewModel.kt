/*
 * Sends an image URL for review and reports the outcome through two LiveData streams. imageReview
 * wraps the URL in a request, waits for the reply inside a coroutine, then checks the reply's
 * result code. On success it posts the returned data to imageReviewLiveData; otherwise it posts
 * the reply's message to requestFailLiveData.
 */
package cn.dalrino.biyoudideshijie.feature.test.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.dalrino.biyoudideshijie.base.http.ResponseStatus
import cn.dalrino.biyoudideshijie.feature.test.data.ImageReviewReq
import cn.dalrino.biyoudideshijie.feature.test.data.ImageReviewResponse
import cn.dalrino.biyoudideshijie.feature.test.model.TestModel
import kotlinx.coroutines.launch

class TestViewModel : ViewModel() {

    private val testModel by lazy {
        TestModel()
    }

    val imageReviewLiveData by lazy {
        MutableLiveData<ImageReviewResponse>()
    }

    val requestFailLiveData by lazy {
        MutableLiveData<String>()
    }


    fun imageReview(url: String) {
        val request = ImageReviewReq(url)
        // viewModelScope runs on the main thread, which the value setters below require. It
        // cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            val response = testModel.imageReview(request)
            val responseStatus = response.result
            val responseData = response.data
            val message = response.rmsg
            // Any code other than the success code counts as a failure, including unrecognised
            // codes.
            if (responseStatus == ResponseStatus.Success.statusCode) {
                imageReviewLiveData.value = responseData
            } else {
                requestFailLiveData.value = message
            }
        }
    }
}
