/*
 * A function object that, when invoked, writes DECO_MODE into the mode state it was given.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.MutableState

class SetDecoModeAction(
    private val mode: MutableState<EModeUploadExDecorate>
) : () -> Unit {
    override fun invoke() {
        mode.value = EModeUploadExDecorate.DECO_MODE
    }
}
