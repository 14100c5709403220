/*
 * Closes the edit-post-description dialog by setting its shared visibility flag to false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class EditPostDescriptionDismissAction(
    private val showEditPostDescriptionDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showEditPostDescriptionDialog.value = false
    }
}
