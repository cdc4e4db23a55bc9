/*
 * Holds build-flavour flags, read once when the object is first used, and the default API base
 * URL.
 */
package cn.dalrino.biyoudideshijie.base.http

import cn.dalrino.biyoudideshijie.utils.VersionUtils

object Constant {
    val DEBUG: Boolean = VersionUtils.isDebug()

    val ALPHA: Boolean = VersionUtils.isAlpha()

    val RELEASE: Boolean = VersionUtils.isRelease()

    const val BASE_URL = "https://api.sample.example"
}
