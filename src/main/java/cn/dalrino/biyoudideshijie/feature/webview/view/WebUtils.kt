/*
 * Hands a link to whichever installed app answers ACTION_VIEW for it.
 */
package cn.dalrino.biyoudideshijie.feature.webview.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.LogUtils

object WebUtils {
    /**
     * 用系统中能处理该链接的应用打开；没有这样的应用时忽略
     */
    @JvmStatic
    fun openExternalLink(context: Context, url: String) {
        try {
            // Uri.parse accepts any string, so a bad link only shows up when startActivity finds
            // no matching app.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            LogUtils.e("no app opens $url")
        }
    }
}
