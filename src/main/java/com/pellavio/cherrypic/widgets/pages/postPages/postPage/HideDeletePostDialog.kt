/*
 * Hides the delete-post dialog by setting its shared visibility state to false, as
 * DeletePostIfOwner does after deleting.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class HideDeletePostDialog(private val deletePostDialogVisibility: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        deletePostDialogVisibility.value = false
    }
}
