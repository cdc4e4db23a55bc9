/*
 * Sign-in methods keyed by integer codes 0 to 4, Guest being 0.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * 登录方式，与游戏传来的 platform 一致
 */
enum class PlatformType(val type: Int) {
    Guest(0),
    Wechat(1),
    QQ(2),
    Douyin(3),
    TapTap(4)
}
