package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.application.service.CherrypicKeyboardService

/**
 * Inserts an emoji as plain text into the focused editor.
 */
internal class InputEmojiHandler(private val service: CherrypicKeyboardService) : (String) -> Unit {
    override fun invoke(emoji: String) {
        // 1 places the cursor right after the inserted text
        service.currentInputConnection.commitText(emoji, 1)
    }
}
