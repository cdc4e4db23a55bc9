/*
 * Declares the Retrofit endpoints behind GameApiModel as suspend functions, each returning a
 * CoroutinesResponse. Configuration is fetched with GET. Notification setup and both payment
 * creations use POST, with the argument serialized as the request body. Both payment endpoints
 * take the same CreateAlipay type.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.AppConfigResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipay
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateWxpayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.SetUmeng

interface GameApiRemote {

    /**
     * A path that begins with "/" is resolved against the host root of Retrofit's base URL, so any
     * path segment in the base URL is dropped.
     */
    @GET("/configuration/appConfig")
    suspend fun appConfig(): CoroutinesResponse<AppConfigResponse>

   
    /**
     *
     * 设置UMeng
     * @param setUmeng
     * @return
     */
    @POST("/notification/setUmeng")
    suspend fun setUmeng(@Body setUmeng: SetUmeng): CoroutinesResponse<Any>


    /**
     *
     * 创建支付宝支付
     * @param createAlipay
     * @return
     */
    @POST("/pay/alipay/create")
    suspend fun createAlipay(@Body createAlipay: CreateAlipay): CoroutinesResponse<CreateAlipayResponse>
    /**
     *
     * 创建微信支付
     * @param createAlipay
     * @return
     */
    @POST("/pay/wechat/create")
    suspend fun createWxPay(@Body createAlipay: CreateAlipay): CoroutinesResponse<CreateWxpayResponse>
}
