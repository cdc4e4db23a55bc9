package cn.dalrino.biyoudideshijie.utils

import android.app.Application

object ApplicationUtils {

    /**
     * Reading this before injectApplication throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set

    fun injectApplication(application: Application) {
        this.application = application
    }

}
