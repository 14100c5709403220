/*
 * Asks the user to confirm reporting a guestbook by wrapping StickitAlertNegativePositiveDialog
 * with a title and message string, the caller's theme and a fixed test tag. A public preview
 * renders it with no-op callbacks.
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
 * Unlike the delete dialog's preview, this one is public, so it can be referenced outside this
 * file. The Yellow theme sits in a plain mutableStateOf, which is enough here because nothing
 * changes it.
 */
@Preview
@Composable
fun ReportGuestbookConfirmDialogPreview() {
    CherrypicTheme {
        // Both callbacks are empty, so confirming or dismissing has no effect in the preview.
        ReportGuestbookConfirmDialog(
            onDismissRequest = {},
            reportGuestbook = {},
            colorTheme = mutableStateOf(EStickitColorTheme.Yellow)
        )
    }
}

/**
 * Only the positive button runs reportGuestbook. The last argument is passed by position, so it
 * must stay last.
 */
@Composable
fun ReportGuestbookConfirmDialog(
    onDismissRequest: () -> Unit,
    reportGuestbook: () -> Unit,
    colorTheme: State<EStickitColorTheme>
) = StickitAlertNegativePositiveDialog(
    onDismissRequest = onDismissRequest,
    title = stringResource(R.string.guestbook_page_report_guestbook_confirm_dialog_title),
    message = stringResource(R.string.guestbook_page_report_guestbook_confirm_dialog_message),
    onConfirm = reportGuestbook,
    colorTheme = colorTheme.value,
    "ReportGuestbookConfirmDialog"
)
