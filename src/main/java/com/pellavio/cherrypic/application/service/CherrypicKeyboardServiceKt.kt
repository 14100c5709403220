/*
 * Classifies an EditorInfo for the keyboard by masking inputType with the platform's class and
 * variation masks and comparing the result with fixed values. Emoji are offered only when none of
 * the email, number and password checks match. Stickers need API 26 or newer and an editor that
 * accepts image/png.
 */
package com.pellavio.cherrypic.application.service

import android.os.Build
import android.text.InputType
import android.view.inputmethod.EditorInfo

internal fun EditorInfo.isEmailMode(): Boolean {
    return listOf(32, 48, 208).contains(inputType and InputType.TYPE_MASK_VARIATION)
}

private fun EditorInfo.isPasswordMode(): Boolean {
    return listOf(128, 224, 144).contains(inputType and InputType.TYPE_MASK_VARIATION)
}

internal fun EditorInfo.isNumberMode(): Boolean {
    return (inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
}

internal fun EditorInfo.isStickerEnabled(): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) false else {
        contentMimeTypes?.contains("image/png") ?: false
    }
}

internal fun EditorInfo.isEmojiEnabled(): Boolean {
    return !isEmailMode() && !isNumberMode() && !isPasswordMode()
}
