/*
 * Retrofit interface for the image review endpoint, called as a suspend function that returns the
 * parsed response.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import retrofit2.http.Body
import retrofit2.http.POST
import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.ImageReviewReq
import cn.dalrino.biyoudideshijie.feature.unity.data.ImageReviewResponse

interface PhotoReviewRemoteService {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root.
     */
    @POST("/check/image")
    suspend fun imageReview(@Body imageReviewReq: ImageReviewReq): CoroutinesResponse<ImageReviewResponse>

}
