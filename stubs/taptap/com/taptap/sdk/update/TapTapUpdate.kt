// Stand-in for the TapTap SDK's update (com.taptap.sdk.update), which no registry serves: it opens
// the game's page in TapTap's store for the player to update.
package com.taptap.sdk.update

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface TapTapUpdateCallback {
    fun onCancel()
}

object TapTapUpdate {
    @JvmStatic
    fun updateGame(activity: Activity, callback: TapTapUpdateCallback) {
        val page = Uri.parse("https://www.taptap.cn/app?package=" + activity.packageName)
        activity.startActivity(Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
