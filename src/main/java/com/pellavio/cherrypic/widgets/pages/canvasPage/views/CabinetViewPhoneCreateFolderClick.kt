/*
 * Wraps the folder-creation callback as a no-argument function object that forwards each call to
 * it unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class CabinetViewPhoneCreateFolderClick(
    private val createCabinetFolder: () -> Unit
) : () -> Unit {
    override fun invoke() {
        createCabinetFolder()
    }
}
