/*
 * Builds the request headers as one JSON object string, mapping HeaderNames header names to app
 * and device values read on each call.
 */
package cn.dalrino.biyoudideshijie.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils

object HttpHeaderUtil {
    fun getHeaderJson(): String {
        // The map keeps insertion order, so the keys appear in the JSON in the order they are put
        // below.
        val headerMap = mutableMapOf<String, String>()
        // TOKEN and UID are put with empty values; LOCALE, WALLET_ADDRESS and TIME_ZONE are never
        // added.
        headerMap.put(HeaderNames.TOKEN.headerName, "")
        headerMap.put(HeaderNames.PLATFORM.headerName, "android")
        headerMap.put(HeaderNames.UID.headerName, "")
        headerMap.put(HeaderNames.VERSION.headerName, AppUtils.getAppVersionName())
        headerMap.put(HeaderNames.GENERATION.headerName, DeviceUtils.getModel())
        headerMap.put(HeaderNames.ANDROID_SYSTEM.headerName, DeviceUtils.getSDKVersionName())
        headerMap.put(HeaderNames.ENVIRONMENT.headerName, VersionUtils.getEnv())
        headerMap.put(HeaderNames.DEVICE_ID.headerName, DeviceUtils.getUniqueDeviceId())
        // UUID reuses the unique device id, so it always matches DEVICE_ID.
        headerMap.put(HeaderNames.UUID.headerName, DeviceUtils.getUniqueDeviceId())
        headerMap.put(HeaderNames.DEVICE_BRAND.headerName, DeviceUtils.getManufacturer())
        headerMap.put(HeaderNames.LANG.headerName, LanguageUtils.getLanguageCode())
        headerMap.put(HeaderNames.DEVICE_LANG.headerName, LanguageUtils.getSystemLanguage())
        return GsonUtils.toJson(headerMap)
    }
}
