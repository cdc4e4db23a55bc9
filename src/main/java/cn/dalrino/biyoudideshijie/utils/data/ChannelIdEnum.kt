/*
 * Channel ids as integers; the numbering skips 0, 1, 3 to 6 and 10.
 */
package cn.dalrino.biyoudideshijie.utils.data

/**
 * 渠道id，与 LoginUtils.getChannelName 的编号一致
 */
enum class ChannelIdEnum(val channelId: Int) {
    Official(2),
    Tencent(7),
    Bilibili(8),
    SiSanJiuJiu(9),
    Douyin(11),
    KuaiShou(12),
    ChongChong(13),
    TapTap(14),
    HaoYouKuaiBao(15)
}
