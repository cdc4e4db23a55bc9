/*
 * Holds the string keys that name event-bus messages. Each value equals its constant's name, so a
 * sender and a receiver meet only when both use the same constant. The events cover login and its
 * cancellation, forced logout, album loading and photo selection, photo hand-off and review
 * results for Unity, payment status and channel changes, order checks, and real-name verification
 * failure.
 */
package cn.dalrino.biyoudideshijie.base

object LiveEventBusTag {

    /** 微信取消了登录 */
    const val CANCEL_LOGIN = "CANCEL_LOGIN"

    /** 强制登出，token失效等 */
    const val FORCE_LOGOUT = "FORCE_LOGOUT"

    /** 开始加载相册有资格的图片 */
    const val START_LOAD_PHOTOINFOS = "START_LOAD_PHOTOINFOS"

    /** 结束加载相册有资格的图片 */
    const val END_LOAD_PHOTOINFOS = "END_LOAD_PHOTOINFOS"

    /** 选中了相册中的图片 */
    const val SELECT_PHOTO = "SELECT_PHOTO"

    /** 传送了图片信息 */
    const val TRANSPORT_PHOTOINFOS = "TRANSPORT_PHOTOINFOS"

    /** 选中并发给Unity图片信息 */
    const val SYSTEM_ALBUM_TO_UNITY = "SYSTEM_ALBUM_TO_UNITY"

    /** 返回审查结果给Unity */
    const val PHOTOREVIEW_RESPONSE = "PHOTOREVIEW_RESPONSE"

    /** 微信登录成功 */
    const val WECHAT_LOGIN_SUCCESS = "WECHAT_LOGIN_SUCCESS"

    /** 抖音登录成功 */
    const val DOUYIN_LOGIN_SUCCESS = "DOUYIN_LOGIN_SUCCESS"

    /** 支付状态 */
    const val PAY_STATUS = "PAY_STATUS"

    /** 支付通道配置更改 */
    const val PAY_COVER = "PAY_COVER"

    /** 更改图集照片的显示 */
    const val CHANGE_IMAGEURL_TO_UNITY = "CHANGE_IMAGEURL_TO_UNITY"

    /** 检查订单支付成功 */
    const val CHECK_ORDER_SUCCESS = "CHECK_ORDER_SUCCESS"

    /** 实名认证失败 */
    const val REAL_NAME_REG_FAILED = "REAL_NAME_REG_FAILED"
}
