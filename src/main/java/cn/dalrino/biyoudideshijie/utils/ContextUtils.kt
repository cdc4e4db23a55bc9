/*
 * Posts and cancels notifications grouped by category, with BudNotificationUtils keeping a start
 * id and an end id for each category. notify takes the next end id for each post, so the ids in
 * one category run from start to end. cancelNotification clears that whole range and then resets
 * it.
 */
package cn.dalrino.biyoudideshijie.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat

import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.feature.notification.view.InAppNotificationRouteActivity

import com.blankj.utilcode.util.NotificationUtils

/**
 * 取消通知总
 * @param category String
 */
fun Context.cancelNotification(category: String) {
    var startId = BudNotificationUtils.getNotificationStartId(category)
    val endId = BudNotificationUtils.getNotificationEndId(category)
    // The range is inclusive: start 5 and end 7 cancel ids 5, 6 and 7; if start exceeds end,
    // nothing is cancelled but the ids are still reset.
    while (startId <= endId) {
        NotificationUtils.cancel(startId)
        startId++
    }
    BudNotificationUtils.resetNotificationId(category)
}

fun Context.notify(
    messageBody: String,
    resource: Bitmap?,
    skipStr: String,
    category: String,
    title: String,
    notificationId: String,
    pushCategory: String
) {
    val endId = BudNotificationUtils.getAndIncreNotificationEndId(category)
    val intents = mutableListOf<Intent>()
    intents.add(
        InAppNotificationRouteActivity.configIntent(
            this,
            skipStr,
            notificationId, pushCategory
        )
    )

    NotificationUtils.notify(
        null,
        endId,
        NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG.setShowBadge(true)
    ) { builder ->
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .bigText(messageBody)
        // Using endId as the request code keeps each notification's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the route intent of an earlier notification.
        val pendingIntent = PendingIntent.getActivities(
            this,
            endId,
            intents.toTypedArray(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag on a PendingIntent.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        builder.setSmallIcon(R.mipmap.ic_launcher)
            .setStyle(bigTextStyle)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setLargeIcon(resource)
            .setContentIntent(pendingIntent)
            .setShowWhen(true)
            .setAutoCancel(true)
    }
}
