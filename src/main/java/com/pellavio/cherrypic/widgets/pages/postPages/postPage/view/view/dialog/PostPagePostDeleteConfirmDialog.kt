/*
 * Asks the user to confirm deleting a post, giving StickitAlertNegativePositiveDialog both a title
 * and a body message.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog

@Composable
fun PostPagePostDeleteConfirmDialog(
    onDismissRequest: () -> Unit,
    deletePost: () -> Unit
) {
    // Unlike the dialogs that show only a title, this one also fills the message slot. Its test
    // tag starts with a lowercase letter.
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title =
            stringResource(R.string.post_page_post_delete_confirm_dialog_title),
        message =
            stringResource(R.string.post_page_post_delete_confirm_dialog_message),
        onConfirm = deletePost,
        testTag = "postPagePostDeleteConfirmDialog"
    )
}
