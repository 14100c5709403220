/*
 * Locks phones to portrait and leaves tablets free to rotate. A tablet is any device whose
 * smallest screen side exceeds TABLET_LENGTH_STANDARD dp. isTablet divides the pixel size by the
 * density. setUpRotating applies the result, and setUpRotatingOf gives Java callers a form that
 * takes the activity.
 */
package com.pellavio.cherrypic.utils.android

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.min

// Smallest width (dp) above which the device is treated as a tablet
val TABLET_LENGTH_STANDARD = 480

fun AppCompatActivity.setUpRotating() {
    if (!isTablet()) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}

fun AppCompatActivity.isTablet(): Boolean {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Below Android 11 the full physical display size is read. From 11 on, the current window
    // bounds are used, which can be smaller in multi-window mode.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        val size = Point()
        wm.defaultDisplay.getRealSize(size)
        val dpi = metrics.density
        //제일 작은너비 = min(너비, 높이) / dpi
        val smallestWidth = min(size.x, size.y) / dpi
        if(smallestWidth > TABLET_LENGTH_STANDARD) return true
    } else {
        val dpi = Resources.getSystem().displayMetrics.density
        val bounds = wm.currentWindowMetrics.bounds
        //제일 작은너비 = min(너비, 높이) / dpi
        val smallestWidth = min(bounds.width(), bounds.height()) / dpi
        if(smallestWidth > TABLET_LENGTH_STANDARD) return true
    }
    return false
}

@JvmName("setUpRotatingOf")
fun setUpRotating(activity: AppCompatActivity) = activity.setUpRotating()
