/*
 * Signs the user out locally; FORCE_LOGOUT is posted only after the stored token and uid have been
 * overwritten.
 */
package cn.dalrino.biyoudideshijie.utils

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 登录凭证失效：提示、清除凭证，并通知游戏登出
 */
object TokenExpiredUtils {
    @JvmStatic
    fun realLogout(message: String?) {
        BudToastUtils.showShort(message)
        MMKVUtils.saveToken("")
        MMKVUtils.saveUid("")
        LiveEventBus.get<Any>("FORCE_LOGOUT").post(true)
    }
}
