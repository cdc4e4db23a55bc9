/*
 * A Retrofit service with one suspend call, which posts a text-check request body to /audit/text.
 * It returns the review result wrapped in CoroutinesResponse, so it must be called from a
 * coroutine.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import retrofit2.http.Body
import retrofit2.http.POST

import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.TextCheckReq
import cn.dalrino.biyoudideshijie.feature.unity.data.TextReviewResponse

interface UnityRemoteService {
    /**检查文本是否违规*/
    @POST("/audit/text")
    suspend fun getTextCheck(@Body textCheckReq: TextCheckReq): CoroutinesResponse<TextReviewResponse>
}
