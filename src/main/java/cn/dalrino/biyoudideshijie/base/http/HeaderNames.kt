/*
 * Names of the headers that InterceptorManager adds to every request; each string is sent exactly
 * as written, lower-case names included.
 */
package cn.dalrino.biyoudideshijie.base.http

/**
 * 全局的 Header 参数名
 */
enum class HeaderNames(val headerName: String) {
    TOKEN("Token"),
    PLATFORM("Platform"),
    UID("UID"),
    VERSION("Version"),
    GENERATION("Generation"),
    ANDROID_SYSTEM("AndroidSystem"),
    ENVIRONMENT("environment"),
    DEVICE_ID("DeviceID"),
    DEVICE_BRAND("DeviceBrand"),
    UUID("UUID"),
    LANG("lang"),
    TIME_ZONE("timezone"),
    MOBILE("mobile")
}
