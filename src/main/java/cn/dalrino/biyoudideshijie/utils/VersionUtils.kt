/*
 * Debuggable takes priority: a debuggable build whose version name contains alpha reports debug,
 * and isRelease holds only when neither check passes.
 */
package cn.dalrino.biyoudideshijie.utils

import com.blankj.utilcode.util.AppUtils

/**
 * 包的环境：可调试的包为 debug，版本名带 alpha 的为 alpha，其余为正式包
 */
object VersionUtils {
    @JvmStatic
    fun isDebug(): Boolean = AppUtils.isAppDebug()

    @JvmStatic
    fun isAlpha(): Boolean = !isDebug() && AppUtils.getAppVersionName().contains("alpha", ignoreCase = true)

    @JvmStatic
    fun isRelease(): Boolean = !isDebug() && !isAlpha()

    @JvmStatic
    fun getEnv(): String = if (isDebug()) "debug" else if (isAlpha()) "alpha" else "prod"
}
