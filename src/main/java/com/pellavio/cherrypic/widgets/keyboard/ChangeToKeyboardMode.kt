/*
 * Callable that always sets the keyboard view model to KEYBOARD mode, with no check of the current
 * mode.
 */
package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard

internal class ChangeToKeyboardMode(
    val viewModel: KeyboardViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.changeMode(EModeKeyboard.KEYBOARD)
}
