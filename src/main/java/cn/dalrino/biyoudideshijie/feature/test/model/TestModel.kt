/*
 * Wraps TestRemoteService's image review call for coroutine callers. imageReview runs the request
 * on the IO dispatcher and unwraps the result with handleResponse. Any exception, from the network
 * or from unwrapping, becomes a CoroutinesResponse built with only rmsg from handleError, so
 * callers get a response object rather than an exception.
 */
package cn.dalrino.biyoudideshijie.feature.test.model

import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.base.http.UgcBaseModel
import cn.dalrino.biyoudideshijie.base.http.handleError
import cn.dalrino.biyoudideshijie.base.http.handleResponse
import cn.dalrino.biyoudideshijie.feature.test.data.ImageReviewReq
import cn.dalrino.biyoudideshijie.feature.test.data.ImageReviewResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TestModel : UgcBaseModel<TestRemoteService>() {
    override fun createApiStores(): Class<TestRemoteService> {
        return TestRemoteService::class.java
    }

    suspend fun imageReview(imageReviewReq: ImageReviewReq): CoroutinesResponse<ImageReviewResponse> {
        return withContext(Dispatchers.IO) {
            try {
                apiStores.imageReview(imageReviewReq).handleResponse()
            } catch (e: Exception) {
                CoroutinesResponse(rmsg = handleError(e))
            }
        }
    }
}
