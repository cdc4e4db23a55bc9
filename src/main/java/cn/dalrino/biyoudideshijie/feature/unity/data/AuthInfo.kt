/*
 * Carries a login identity: the ids default to empty, platform to 0, and channelInfo to null.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

import cn.dalrino.biyoudideshijie.feature.login.data.ChannelInfo

data class AuthInfo (
    //联运方用户id
    var username: String = "",
    //登录方式
    var platform: Int = 0,
    //联运方unionId
    var unionid: String = "",
    var channelInfo: ChannelInfo? = null
)
