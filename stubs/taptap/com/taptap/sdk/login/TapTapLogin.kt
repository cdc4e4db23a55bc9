// Stand-in for the TapTap SDK's login (com.taptap.sdk.login), which no registry serves. Login needs
// the TapTap app, which the PackageManager is asked for; without it the player is told so and the
// login fails.
package com.taptap.sdk.login

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

class TapTapAccount(val unionId: String, val name: String?)

object TapTapLogin {
    internal const val TAPTAP_PACKAGE = "com.taptap"

    @JvmStatic
    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        try {
            activity.packageManager.getPackageInfo(TAPTAP_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(activity, "你还没有安装TapTap客户端", Toast.LENGTH_SHORT).show()
            callback.onFail(TapTapException("TapTap is not installed"))
            return
        }
        activity.startActivity(activity.packageManager.getLaunchIntentForPackage(TAPTAP_PACKAGE)
            ?.putExtra("scopes", scopes) ?: return)
    }
}
