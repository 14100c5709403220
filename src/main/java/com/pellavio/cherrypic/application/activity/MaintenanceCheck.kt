/*
 * Ends a stored maintenance period once its end time has passed. It clears the stored value, shows
 * a toast and starts SplashActivity.
 */
package com.pellavio.cherrypic.application.activity

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.utils.date.epochSecond.currentEpochSecondMillis

internal fun checkMaintenance(activity: MainActivity) {
    val maintenance = CherrypicApp.maintenance.value
    if (maintenance != null) {
        val now = currentEpochSecondMillis
        val end = maintenance.endTime.maintenanceEpochMillis()
        Log.d("", "now: $now")
        Log.d("", "end: $end")
        // The comparison is strict: with now 1000 and end 1000 nothing happens, and at 1001
        // maintenance ends.
        if (now > end) {
            // The value is cleared first, so a repeated call finds null and does not start the
            // splash screen again.
            CherrypicApp.setMaintenance(null)
            Toast.makeText(activity, R.string.common_maintenance_toast, Toast.LENGTH_SHORT).show()
            activity.startActivity(Intent(activity, SplashActivity::class.java))
        }
    }
}
