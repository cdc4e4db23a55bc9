/*
 * Sends an image review request on the IO dispatcher through the inherited apiStores, which
 * createApiStores types as PhotoReviewRemoteService.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.base.http.HttpExceptionHandle
import cn.dalrino.biyoudideshijie.base.http.UgcBaseModel
import cn.dalrino.biyoudideshijie.feature.unity.data.ImageReviewReq
import cn.dalrino.biyoudideshijie.feature.unity.data.ImageReviewResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoReviewModel : UgcBaseModel<PhotoReviewRemoteService>() {
    override fun createApiStores(): Class<PhotoReviewRemoteService> {
        return PhotoReviewRemoteService::class.java
    }

    /**
     * Any exception from the call or from handleResponse is caught, printed and mapped by
     * handleError into a response whose rmsg holds the error, so failures reach the caller as a
     * value instead of a throw.
     */
    suspend fun imageReview(imageReviewReq: ImageReviewReq) = withContext(Dispatchers.IO) {
        try {
            val response = apiStores.imageReview(imageReviewReq)
            HttpExceptionHandle.handleResponse(response)
        } catch (e: Exception) {
            e.printStackTrace()
            val apiException = HttpExceptionHandle.handleError(e)
            CoroutinesResponse<ImageReviewResponse>(rmsg = apiException)
        }
    }
}
