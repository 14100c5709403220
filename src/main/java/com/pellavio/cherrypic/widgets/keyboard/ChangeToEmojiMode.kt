/*
 * Toggles the keyboard between emoji and plain keyboard mode. Each call reads the emoji-support
 * flag and the current mode from Compose State, and every mode change goes through the view model.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.runtime.State
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard

internal class ChangeToEmojiMode(
    private val emojiEnabled: State<Boolean>,
    private val onErrorRess: (Int) -> Unit,
    private val mode: State<EModeKeyboard>,
    private val viewModel: KeyboardViewModel,
) : () -> Unit {
    override fun invoke() {
        // Without emoji support, every press reports the error resource, and an emoji mode that is
        // still active is forced back to KEYBOARD.
        if (!emojiEnabled.value) {
            onErrorRess(R.string.keyboard_emoji_not_supported)
            if (mode.value == EModeKeyboard.EMOJI) {
                viewModel.changeMode(EModeKeyboard.KEYBOARD)
            }
        } else {
            // With support, a press in EMOJI returns to KEYBOARD, and any other mode, STICKER
            // included, switches to EMOJI.
            if (mode.value == EModeKeyboard.EMOJI) {
                viewModel.changeMode(EModeKeyboard.KEYBOARD)
            } else {
                viewModel.changeMode(EModeKeyboard.EMOJI)
            }
        }
    }
}
