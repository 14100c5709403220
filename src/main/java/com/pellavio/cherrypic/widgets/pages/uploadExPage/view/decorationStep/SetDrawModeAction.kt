/*
 * Invoking it writes DRAW_MODE into the mode state passed to the constructor.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState

class SetDrawModeAction(
    private val mode: MutableState<EModeUploadExDecorate>
) : () -> Unit {
    override fun invoke() {
        mode.value = EModeUploadExDecorate.DRAW_MODE
    }
}
