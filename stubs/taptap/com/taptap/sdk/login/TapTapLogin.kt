// Stand-in for the TapTap SDK's login (com.taptap.sdk.login), which no registry serves. Login needs
// the TapTap app, which the PackageManager is asked for; without it the player is told so and the
// login fails. With it, the player's TapTap account answers: a union id made once and kept for the
// device, and no name.
package com.taptap.sdk.login

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import java.util.UUID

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
        val account = activity.getSharedPreferences("taptap_login", Context.MODE_PRIVATE)
        val unionId = account.getString("unionId", null)
            ?: UUID.randomUUID().toString().also { account.edit().putString("unionId", it).apply() }
        Handler(Looper.getMainLooper()).post { callback.onSuccess(TapTapAccount(unionId, null)) }
    }
}
