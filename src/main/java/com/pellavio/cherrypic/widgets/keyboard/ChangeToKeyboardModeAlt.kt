/*
 * Private duplicate of ChangeToKeyboardMode: every call sets the view model's mode to KEYBOARD
 * unconditionally.
 */
package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard

private class ChangeToKeyboardModeAlt(
    private val viewModel: KeyboardViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.changeMode(EModeKeyboard.KEYBOARD)
}
