/*
 * Creates Retrofit service proxies over one shared OkHttpClient, which adds the client headers and
 * logs traffic. Each remoteService call builds a fresh Retrofit. The lazy client is built only
 * once, on first use, and is then reused by every proxy.
 */
package cn.dalrino.biyoudideshijie.base.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

object RetrofitManager {

    /**
     * 创建网络接口请求
     */
    @JvmStatic
    fun <T> remoteService(apiService: Class<T>): T {
        return retrofit().create(apiService)
    }

    /**
     * 拓展点1: 常规用法, 对应 Retrofit 初始化
     */
    private fun retrofit(): Retrofit {
        // A bud.baseUrl system property, when set, is used in place of Constant.BASE_URL.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("bud.baseUrl", Constant.BASE_URL)) /*BaseUrl, a setting may point it elsewhere*/
            //GsonConvertFactory可以将请求结果转化成为实体对象，同时也可以把请求参数转换成字符串
            .addConverterFactory(GsonConverterFactory.create())
            //RxJavaCallAdapterFactory结合RxJava达到异步转换的目的
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(okHttpClient)
            .build()

    }

    private val okHttpClient: OkHttpClient by lazy {
        setHttpClient()
    }

    /**
     * 拓展点2: 对应 Okhttp 初始化
     */
    internal fun setHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(InterceptorManager.headerInterceptor())
            .addInterceptor(InterceptorManager.httpLoggingInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS) //超时时间15s
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }

}
