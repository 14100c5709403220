/*
 * Invoking it writes DECO_MODE into the mode state passed in, the same effect as
 * SetDecoModeAction.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState

class SetDecoModeAltAction(
    private val mode: MutableState<EModeUploadExDecorate>
) : () -> Unit {
    override fun invoke() {
        mode.value = EModeUploadExDecorate.DECO_MODE
    }
}
