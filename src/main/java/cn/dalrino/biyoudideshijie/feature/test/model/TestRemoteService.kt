/*
 * Retrofit interface for the image review endpoint: a suspending POST to /check/image that sends
 * ImageReviewReq as the body and returns a wrapped ImageReviewResponse.
 */
package cn.dalrino.biyoudideshijie.feature.test.model

import retrofit2.http.Body
import retrofit2.http.POST
import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.feature.test.data.ImageReviewReq
import cn.dalrino.biyoudideshijie.feature.test.data.ImageReviewResponse

interface TestRemoteService {
    /**
     * 图片审核
     */
    @POST("/check/image")
    suspend fun imageReview(
        @Body imageReviewReq: ImageReviewReq
    ): CoroutinesResponse<ImageReviewResponse>

}
