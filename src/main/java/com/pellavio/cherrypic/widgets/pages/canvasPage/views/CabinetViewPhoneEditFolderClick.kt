/*
 * Wraps the folder-edit callback as a no-argument function object that forwards each call to it
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class CabinetViewPhoneEditFolderClick(
    private val editCabinetFolder: () -> Unit
) : () -> Unit {
    override fun invoke() {
        editCabinetFolder()
    }
}
