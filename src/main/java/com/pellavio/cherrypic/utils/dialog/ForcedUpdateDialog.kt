/*
 * Shows a dialog whose only button opens this app's own store listing. The click handler is
 * attached in the show listener because the button can be fetched only after the dialog is shown.
 * Setting the listener directly on the button replaces the builder's default dismiss-on-click, so
 * the dialog stays open after the store is launched.
 */
package com.pellavio.cherrypic.utils.dialog

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.pellavio.cherrypic.R

fun AppCompatActivity.showForcedUpdateDialog() {
    val builder = AlertDialog.Builder(this).apply {
        setTitle(R.string.common_forced_update_dialog_title)
        setMessage(R.string.common_forced_update_dialog_message)
        setPositiveButton(R.string.common_forced_update_dialog_button, null)
        // Back presses and outside touches cannot close it, so the button is the only way forward.
        setCancelable(false)
    }
    val dialog = builder.create()
    dialog.setOnShowListener {
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=${packageName}")
            }
            startActivity(intent)
        }
    }
    dialog.show()
}

@JvmName("showForcedUpdateDialogOf")
fun showForcedUpdateDialog(activity: AppCompatActivity) = activity.showForcedUpdateDialog()
