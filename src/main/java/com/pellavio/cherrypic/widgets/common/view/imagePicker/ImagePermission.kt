package com.pellavio.cherrypic.widgets.common.view.imagePicker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.pellavio.cherrypic.application.activity.MainActivity

/** The permission that reading the gallery's images needs on this system. */
fun externalImagePermission(): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE

/** Whether the app may read the gallery's images. */
fun hasExternalImagePermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, externalImagePermission()) == PackageManager.PERMISSION_GRANTED

/** Asks the user for the gallery permission; [onGranted] runs if it is given. */
fun requestImagePermission(activity: MainActivity, onGranted: () -> Unit) {
    activity.addPermissionListener { granted -> if (granted) onGranted() }
    activity.requestPermission(externalImagePermission())
}

/**
 * Whether the app may read the gallery's images. With an [action], the action runs at once if it
 * may, else after the user grants the permission asked for here.
 */
fun checkExternalImagePermission(activity: MainActivity, action: (() -> Unit)? = null): Boolean {
    val granted = hasExternalImagePermission(activity)
    when {
        action == null -> Unit
        granted -> action()
        else -> requestImagePermission(activity, action)
    }
    return granted
}

/** [checkExternalImagePermission] of this activity. */
@JvmName("checkExternalImagePermissionOf")
fun MainActivity.checkExternalImagePermission(action: () -> Unit): Boolean = checkExternalImagePermission(this, action)
