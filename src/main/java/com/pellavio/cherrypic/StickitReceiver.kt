package com.pellavio.cherrypic

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pellavio.cherrypic.application.navigation.APPLINK_BASE_URL

/**
 * The check-in reminder: the alarm that CheckInEventViewModel sets for 17:00 of the next day aims
 * here, and this posts the notification that opens the check-in page (the app link /attendance).
 */
class StickitReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The launcher activity (the splash), which follows the link to the page.
        val open = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("link", "https://$APPLINK_BASE_URL/attendance")
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channelId = "Stickit Channel Id"
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, "Stickit Channel", NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.all_push_icon)
            .setContentTitle(context.getString(R.string.check_in_event_notification_title))
            .setContentText(context.getString(R.string.check_in_event_notification_message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(CHECK_IN_REMINDER_ID, notification)
    }

    companion object {
        const val CHECK_IN_REMINDER_ID = 17
    }
}
