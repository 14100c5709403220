/*
 * Turns a boolean popup toggle into a no-argument callback that always passes true to
 * showEditFolderPopup.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

internal class AddDecorationShowEditFolder(
    private val showEditFolderPopup: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showEditFolderPopup(true)
    }
}
