/*
 * Application entry point that runs U8Application's own startup first, then hands this instance to
 * ApplicationUtils.
 */
package cn.dalrino.biyoudideshijie.base

import cn.dalrino.biyoudideshijie.utils.ApplicationUtils

import com.u8.sdk.U8Application

class AndroidApplication : U8Application() {

    override fun onCreate() {
        super.onCreate()
        ApplicationUtils.injectApplication(this)
    }
}
