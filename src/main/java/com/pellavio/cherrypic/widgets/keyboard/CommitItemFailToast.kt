/*
 * Shows a short sticker-failure toast. Toast.makeText needs a thread with a Looper, so call this
 * from the main dispatcher.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.content.Context
import android.widget.Toast
import com.pellavio.cherrypic.R

internal suspend fun commitItemFailToast(context: Context) {
    Toast.makeText(
        context,
        R.string.keyboard_sticker_fail_message,
        Toast.LENGTH_SHORT
    ).show()
}
