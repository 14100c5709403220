/*
 * Keyboard action for the folder edit field: any IME action only hides the soft keyboard, and does
 * nothing when no controller exists.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class FolderEditImeActionHandler(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
