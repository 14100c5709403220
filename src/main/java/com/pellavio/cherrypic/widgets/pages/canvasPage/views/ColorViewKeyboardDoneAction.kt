/*
 * Adapts a keyboard action into a no-argument save callback and ignores the action scope it
 * receives.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.text.KeyboardActionScope

private class ColorViewKeyboardDoneAction(
    private val saveCurrentColorString: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) = saveCurrentColorString()
}
