/*
 * Wraps each GameApiRemote call so it runs on the IO dispatcher and always hands back a
 * CoroutinesResponse. The calls cover the app config request, the notification registration and
 * the creation of Alipay and WeChat payments. A response that arrives is passed through
 * HttpExceptionHandle.handleResponse. Any Exception thrown by the call is caught and becomes a
 * CoroutinesResponse whose rmsg comes from HttpExceptionHandle.handleError. apiStores is inherited
 * from UgcBaseModel, which is typed to GameApiRemote and paired with createApiStores.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.base.http.HttpExceptionHandle
import cn.dalrino.biyoudideshijie.base.http.UgcBaseModel
import cn.dalrino.biyoudideshijie.feature.unity.data.AppConfigResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipay
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateWxpayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.SetUmeng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameApiModel : UgcBaseModel<GameApiRemote>() {

    /**
     * Takes no arguments. Success and failure are both reported in the returned response, never as
     * a thrown exception.
     */
    suspend fun appConfig(): CoroutinesResponse<AppConfigResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiStores.appConfig()
                return@withContext HttpExceptionHandle.handleResponse(response)
            } catch (e: Exception) {
                return@withContext CoroutinesResponse(rmsg = HttpExceptionHandle.handleError(e))
            }
        }
    }

    /**
     * The data type is Any, so nothing in the response body is interpreted here beyond what
     * handleResponse does.
     */
    suspend fun setUmeng(umeng: SetUmeng): CoroutinesResponse<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiStores.setUmeng(umeng)
                return@withContext HttpExceptionHandle.handleResponse(response)
            } catch (e: Exception) {
                return@withContext CoroutinesResponse(rmsg = HttpExceptionHandle.handleError(e))
            }
        }
    }

    /**
     * The CreateAlipay body is passed through unchanged. The payment details come back as
     * CreateAlipayResponse.
     */
    suspend fun createAlipay(alipay: CreateAlipay): CoroutinesResponse<CreateAlipayResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiStores.createAlipay(alipay)
                return@withContext HttpExceptionHandle.handleResponse(response)
            } catch (e: Exception) {
                return@withContext CoroutinesResponse(rmsg = HttpExceptionHandle.handleError(e))
            }
        }
    }

    /**
     *
     * 创建微信支付
     * @param alipay
     * @return
     */
    suspend fun createWxPay(alipay: CreateAlipay): CoroutinesResponse<CreateWxpayResponse> {
        // Sends the same CreateAlipay body type as createAlipay, but to the WeChat endpoint, and
        // reads the result as CreateWxpayResponse.
        return withContext(Dispatchers.IO) {
            try {
                val response = apiStores.createWxPay(alipay)
                return@withContext HttpExceptionHandle.handleResponse(response)
            } catch (e: Exception) {
                return@withContext CoroutinesResponse(rmsg = HttpExceptionHandle.handleError(e))
            }
        }
    }

    /**
     * Supplies GameApiRemote as the class object that matches the type argument given to
     * UgcBaseModel.
     */
    override fun createApiStores(): Class<GameApiRemote> {
        return GameApiRemote::class.java
    }

}
