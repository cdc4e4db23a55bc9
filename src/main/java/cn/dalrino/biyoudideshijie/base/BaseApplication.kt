/*
 * Application subclass that adds nothing beyond U8Application's own onCreate.
 */
package cn.dalrino.biyoudideshijie.base

import com.u8.sdk.U8Application

open class BaseApplication : U8Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
