/*
 * Builds the Intent that opens this activity and packs skip, notification id and push category as
 * string extras under private keys.
 */
package cn.dalrino.biyoudideshijie.feature.notification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.dalrino.biyoudideshijie.base.BaseActivity

class InAppNotificationRouteActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * These keys are private, so configIntent is the only place in this class that writes the
         * extras.
         */
        private const val KEY_SKIP = "skip"
        private const val KEY_NOTIFICATIONID = "notificationId"
        private const val KEY_CATEGORY = "pushCategory"
        fun configIntent(context: Context, skip: String, notificatioId: String, category: String): Intent {
            val intent = Intent(context, InAppNotificationRouteActivity::class.java)
            intent.putExtra(KEY_SKIP, skip)
            intent.putExtra(KEY_NOTIFICATIONID, notificatioId)
            intent.putExtra(KEY_CATEGORY, category)
            // With an instance already in the task, this closes the activities above it and hands
            // the new Intent to onNewIntent instead of creating another instance.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
