/*
 * Shows the splash screen, then forwards straight to UnityPlayerActivity with the launching
 * intent's extras and data URI, and finishes itself. onCreate calls loadAppScreen, which calls
 * handleFull, and no state is kept between them.
 */
package cn.dalrino.biyoudideshijie.feature.route.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import cn.dalrino.biyoudideshijie.feature.unity.view.UnityPlayerActivity

/**
 * 屏幕页面管理页面，并进入最终页
 */
class RouteActivity : AppCompatActivity() {

    private fun handleFull() {
        val intent = Intent(this, UnityPlayerActivity::class.java)
        val data = this.intent
        if (data != null) {
            val bundle = data.extras
            if (bundle != null) {
                // All incoming extras are nested as one Bundle under the key "bundle", so the
                // receiver must read them from there.
                intent.putExtra("bundle", bundle)
            }
            intent.data = data.data
        }
        startActivity(intent)
        finish()
    }

    private fun loadAppScreen() {
        handleFull()
        try {
            // Zero animations hide the hop between the two screens.
            overridePendingTransition(0, 0)
        } catch (e:Exception){

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        loadAppScreen()
    }
}
