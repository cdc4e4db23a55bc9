/*
 * Builds the two OkHttp interceptors that RetrofitManager installs. One stamps a fixed set of
 * client headers onto every outgoing request. The other logs full requests and responses with the
 * Token header masked. The header interceptor reads its values from storage and from the device
 * utilities each time a request runs, so a new token or language applies to the next call without
 * rebuilding the client.
 */
package cn.dalrino.biyoudideshijie.base.http

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

import cn.dalrino.biyoudideshijie.utils.LanguageUtils
import cn.dalrino.biyoudideshijie.utils.MMKVUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils

/**
 * 拦截器
 */
object InterceptorManager {

    // 自定义添加其它的拦截器
    var otherInterceptors: List<Interceptor> = mutableListOf() // 责任链扩展 : 自定义拦截器

    /**
     * 日志拦截器
     */
    fun httpLoggingInterceptor(): Interceptor {
        val logging = HttpLoggingInterceptor()
        // BODY level logs the headers and the full bodies of both requests and responses.
        logging.level = HttpLoggingInterceptor.Level.BODY //日志,所有请求响应内容
        // 日志中不输出登录凭证
        logging.redactHeader(HeaderNames.TOKEN.headerName)
        return logging
    }

    /**
     * 接口请求通用Header头拦截器
     */
    fun headerInterceptor(): Interceptor {
        // addHeader appends rather than replaces, so a header already set on the incoming request
        // is sent twice. DEVICE_ID and UUID carry the same value.
        return Interceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader(HeaderNames.TOKEN.headerName, MMKVUtils.getToken())
                .addHeader(HeaderNames.PLATFORM.headerName, "android")//平台
                .addHeader(HeaderNames.UID.headerName, MMKVUtils.getUid())//UID
                .addHeader(HeaderNames.VERSION.headerName, AppUtils.getAppVersionName())//版本号
                .addHeader(HeaderNames.GENERATION.headerName, DeviceUtils.getModel())//手机型号
                .addHeader(HeaderNames.ANDROID_SYSTEM.headerName, DeviceUtils.getSDKVersionName())//设备安卓系统版本
                .addHeader(HeaderNames.ENVIRONMENT.headerName, "prod")
                .addHeader(HeaderNames.DEVICE_ID.headerName, DeviceUtils.getUniqueDeviceId())
                .addHeader(HeaderNames.UUID.headerName, DeviceUtils.getUniqueDeviceId())
                .addHeader(HeaderNames.DEVICE_BRAND.headerName, DeviceUtils.getManufacturer())//设备品牌
                .addHeader(HeaderNames.LANG.headerName, LanguageUtils.getLanguageCode())//语言
                .addHeader(HeaderNames.TIME_ZONE.headerName, LanguageUtils.getCurrentTimeZone())
                .addHeader(HeaderNames.MOBILE.headerName, "android")

                .build()
            // Only the rebuilt request, with every header added, goes further down the chain.
            chain.proceed(request)
        }
    }
}
