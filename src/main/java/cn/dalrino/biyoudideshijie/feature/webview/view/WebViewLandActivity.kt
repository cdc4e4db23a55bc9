/*
 * Landscape form of the web page screen: it inherits all loading, navigation and full-screen video
 * handling from WebviewActivity and changes only orientation, top bar height and navigation bar
 * visibility.
 */
package cn.dalrino.biyoudideshijie.feature.webview.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import cn.dalrino.biyoudideshijie.utils.SizeUtils
import com.blankj.utilcode.util.BarUtils

class WebViewLandActivity : WebviewActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String) {
            val intent = Intent(context, WebViewLandActivity::class.java)
                .putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override var orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come after super.onCreate, because binding is only inflated there.
        binding.topView.layoutParams.height = SizeUtils.toBudPx(74)
    }


    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the navigation bar stays hidden after returning to the
        // screen.
        BarUtils.setNavBarVisibility(this, false)
    }

    override fun onStop() {
        super.onStop()
    }

}
