/*
 * Asks the user to confirm deleting a guestbook by wrapping StickitAlertNegativePositiveDialog
 * with a fixed title string and test tag, passing the caller's dismiss and delete callbacks
 * straight through. A private preview renders it on its own.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog

/**
 * Preview only: both callbacks are no-ops and the theme is a fixed Yellow state, so the dialog
 * renders with no screen around it.
 */
@Preview
@Composable
private fun GuestbookDeleteDialogPreview() {
    CherrypicTheme {
        GuestbookDeleteDialog(
            onDismissRequest = {},
            deleteGuestbook = {},
            colorTheme = mutableStateOf(EStickitColorTheme.Yellow)
        )
    }
}

/**
 * colorTheme.value is read during composition, so a change to that state recomposes the dialog
 * with the new theme. Only a title is passed, with no message, and deleteGuestbook runs only
 * through onConfirm.
 */
@Composable
fun GuestbookDeleteDialog(
    onDismissRequest: () -> Unit,
    deleteGuestbook: () -> Unit,
    colorTheme: State<EStickitColorTheme>
) = StickitAlertNegativePositiveDialog(
    onDismissRequest = onDismissRequest,
    title = stringResource(R.string.delete_guestbook_confirm_dialog_message),
    onConfirm = deleteGuestbook,
    colorTheme = colorTheme.value,
    testTag = "GuestbookDeleteDialog"
)
