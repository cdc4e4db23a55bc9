/*
 * Bundles optional device info with login display switches: both Booleans default to false, and
 * the Taptap value defaults to 1, so that option shows.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class BaseGameInfo(
    var deviceInfo: DeviceInfo? = null,
    //是否显示游客登录
    var isShowAppleLogin:Boolean = false,
    //是否显示渠道登录
    var isShowChannelLogin:Boolean = false,
    //是否显示taptap登录，<=0 不显示
    var isShowTaptapLogin:Int = 1
)
