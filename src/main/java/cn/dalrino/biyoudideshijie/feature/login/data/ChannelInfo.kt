package cn.dalrino.biyoudideshijie.feature.login.data

/**
 * 渠道相关参数
 *
 */
data class ChannelInfo(var appID: String = "",
                       var timestamp: String = "",
                       var uid: String = "",
                       var token: String = "",
                       var newAccount: Boolean = false,
                       var sdkUsername: String = "",
                       var channelId: String = "")
