/*
 * Holds the WeChat, QQ and TikTok app identifiers and secrets; DelayUtils reads APP_ID, QQ_APP_ID
 * and TIKTOK_CLIENT_KEY.
 */
package cn.dalrino.biyoudideshijie.utils

object Constant {

    const val APP_SECRET = "YOUR_WECHAT_APP_SECRET"
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    const val TIKTOK_CLIENT_SCRET = "YOUR_TIKTOK_CLIENT_SECRET"
    const val TIKTOK_CLIENT_KEY = "YOUR_TIKTOK_CLIENT_KEY"
}
