/*
 * Submits text and a source value to the server's text check through the inherited apiStores, on
 * the IO dispatcher.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.base.http.HttpExceptionHandle
import cn.dalrino.biyoudideshijie.base.http.UgcBaseModel
import cn.dalrino.biyoudideshijie.feature.unity.data.TextCheckReq
import cn.dalrino.biyoudideshijie.feature.unity.data.TextReviewResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: 文本过滤
 */
class TextCheckModel : UgcBaseModel<UnityRemoteService>() {

    override fun createApiStores(): Class<UnityRemoteService> {
        return UnityRemoteService::class.java
    }

    /**
     * Wraps textBody and source in a TextCheckReq and passes the reply through handleResponse. On
     * any exception, it returns a CoroutinesResponse whose rmsg holds the handled error. Unlike
     * the image review call, it does not print the stack trace.
     */
    suspend fun getTextCheck(textBody: String, source: Int) = withContext(Dispatchers.IO) {
        try {
            var body = TextCheckReq()
            body.content = textBody
            body.source = source
            val response = apiStores.getTextCheck(body)
            HttpExceptionHandle.handleResponse(response)
        }catch (e: Exception){
            val apiException = HttpExceptionHandle.handleError(e)
            CoroutinesResponse<TextReviewResponse>(rmsg = apiException)
        }
    }
}
