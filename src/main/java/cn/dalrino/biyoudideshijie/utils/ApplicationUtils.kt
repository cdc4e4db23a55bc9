/*
 * Keeps one process-wide Application reference. injectApplication must run before any read, or the
 * lateinit property throws UninitializedPropertyAccessException.
 */
package cn.dalrino.biyoudideshijie.utils

import android.app.Application

object ApplicationUtils {

    @get:JvmName("application")
    lateinit var application: Application
        private set

    fun getApplication(): Application = application

    fun injectApplication(application: Application) {
        this.application = application
    }

}
