/*
 * Hides the software keyboard, when a controller is present, and then always clears focus through
 * the supplied callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAndClearFocusAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val clearFocus: () -> Unit
): () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        clearFocus()
    }
}
