/*
 * Turns a mutable mode state into a function object: each call writes the new mode into that
 * state, so Compose recomposes whatever reads it.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.EModeUploadExAddDecoration

class ModeSetter(
    private val mode: MutableState<EModeUploadExAddDecoration>,
) : (EModeUploadExAddDecoration) -> Unit {
    override fun invoke(newMode: EModeUploadExAddDecoration) {
        mode.value = newMode
    }
}
