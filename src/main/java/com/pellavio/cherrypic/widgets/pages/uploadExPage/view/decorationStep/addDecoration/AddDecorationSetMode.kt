/*
 * Wraps a mode setter in a named function class. Invoking it passes the given mode to the wrapped
 * setter unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.EModeUploadExAddDecoration

internal class AddDecorationSetMode(
    private val setMode: (EModeUploadExAddDecoration) -> Unit
) : (EModeUploadExAddDecoration) -> Unit {
    override fun invoke(it: EModeUploadExAddDecoration) {
        setMode(it)
    }
}
