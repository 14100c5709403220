/*
 * Checks at launch whether the app may show notifications and, if not, asks for them. On Android
 * 13 and later it shows the runtime permission dialog. On older versions it opens the system
 * notification settings screen for this app.
 */
package com.pellavio.cherrypic.utils.android

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat

fun Activity.requestNotificationPermissionAppLaunch() {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (!notificationManager.areNotificationsEnabled()) {
        // The activity's onRequestPermissionsResult receives request code 1; this function does
        // not handle the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1
        ) else {
            // Settings.ACTION_APP_NOTIFICATION_SETTINGS exists only from Android 8. Below that,
            // the else branch uses the raw action string with the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            } else {
                val intent = Intent()
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("app_package", packageName)
                    .putExtra("app_uid", applicationInfo.uid)
                startActivity(intent)
            }
        }
    }
}
