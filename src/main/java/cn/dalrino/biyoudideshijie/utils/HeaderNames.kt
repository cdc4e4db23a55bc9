package cn.dalrino.biyoudideshijie.utils

/**
 * 请求头
 */
enum class HeaderNames(val headerName: String) {
    /**
     * 请求时候携带的token
     */
    TOKEN("Token"),

    /**
     * 平台
     */
    PLATFORM("Platform"),

    /**
     * 用户id
     */
    UID("UID"),

    /**
     * 版本
     */
    VERSION("Version"),

    /**
     * 手机型号
     */
    GENERATION("Generation"),

    /**
     * Android系统版本
     */
    ANDROID_SYSTEM("AndroidSystem"),

    /**
     * 环境env
     */
    ENVIRONMENT("environment"),

    /**
     * 设备id
     */
    DEVICE_ID("DeviceID"),

    /**
     * 设备品牌
     */
    DEVICE_BRAND("DeviceBrand"),

    /**
     * uuid
     */
    UUID("UUID"),

    /**
     * 地区代码
     */
    LOCALE("locale"),

    /**
     * 语言
     */
    LANG("lang"),

    /**
     * 传递当前的设备Language, e.g. 'fr' for French.
     */
    DEVICE_LANG("deviceLanguage"),

    /**
     * 钱包地址
     */
    WALLET_ADDRESS("walletAddress"),

    /**
     * 时区id
     */
    TIME_ZONE("timezone")
}
