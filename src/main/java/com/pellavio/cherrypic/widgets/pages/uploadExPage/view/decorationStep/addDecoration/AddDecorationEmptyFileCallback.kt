/*
 * Supplies a callback that takes a file and a number, ignores both, and does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import java.io.File

internal object AddDecorationEmptyFileCallback : (File, Long) -> Unit {
    override fun invoke(file: File, value: Long) {
    }
}
