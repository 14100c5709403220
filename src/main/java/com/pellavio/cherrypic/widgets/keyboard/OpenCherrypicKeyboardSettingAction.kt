/*
 * Opens a keyboard settings screen by starting an implicit intent that carries a custom action
 * string and the default category.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.content.Context
import android.content.Intent

internal class OpenCherrypicKeyboardSettingAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.action = "START_STICKIT_KEYBOARD_SETTING"
        // Needed because the given Context may not be an Activity, and starting an activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

// Click handler that forwards to the given settings action.
fun openCherrypicKeyboardSetting(
    openCherrypicKeyboardSetting: () -> Unit,
): () -> Unit = { openCherrypicKeyboardSetting() }
