/*
 * Shows two yes/no confirmation dialogs for deleting, one for removal by the author and one for
 * self-deletion. Both wrap StickitAlertNegativePositiveDialog and pass the caller's callbacks
 * straight through. They differ only in the title string and the test tag. Each has a preview.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog

@Composable
fun PostPageCommentDeleteByAuthorDialog(
    onDismissRequest: () -> Unit,
    deletePost: () -> Unit
) {
    // The force-delete text fills the title slot, and no separate message is given. Confirming
    // calls deletePost directly.
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title =
            stringResource(R.string.post_page_post_force_delete_confirm_dialog_message),
        onConfirm = deletePost,
        testTag = "PostPageCommentDeleteByAuthorDialog"
    )
}

@Preview
@Composable
private fun DeleteByAuthorDialogPreview() {
    // The preview renders inside CherrypicTheme with no-op callbacks, so neither button does
    // anything there.
    CherrypicTheme {
        PostPageCommentDeleteByAuthorDialog({}, {})
    }
}
@Composable
fun PostPageCommentSelfDeleteDialog(
    onDismissRequest: () -> Unit,
    deletePost: () -> Unit
) {
    // This has the same layout as the by-author dialog; only the self-delete text and the test tag
    // differ.
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title =
            stringResource(R.string.post_page_post_self_delete_confirm_dialog_message),
        onConfirm = deletePost,
        testTag = "PostPageCommentSelfDeleteDialog"
    )
}

@Preview
@Composable
private fun SelfDeleteDialogPreview() {
    CherrypicTheme {
        PostPageCommentSelfDeleteDialog({}, {})
    }
}
