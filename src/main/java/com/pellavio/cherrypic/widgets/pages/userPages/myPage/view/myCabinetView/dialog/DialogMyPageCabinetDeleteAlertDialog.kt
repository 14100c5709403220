/*
 * Builds confirmation dialogs for deleting my-page cabinet items and notes. Each one wraps a
 * shared negative/positive alert and passes on the caller's dismiss and delete callbacks along
 * with resource strings. A preview renders one of them inside the app theme.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog

@Preview
@Composable
private fun DeleteAlertDialogPreview() {
    CherrypicTheme {
        // The preview shows the note variant with no-op callbacks and an empty tag.
        DialogMyPageNoteDeleteAlertDialog(
            onDismissRequest = {},
            deleteItems = {},
            tag = "",
        )

    }
}

/**
 * MyPage CabinetPage 아이템 삭제 다이얼로그
 */
@Composable
fun DialogMyPageCabinetDeleteAlertDialog(
    onDismissRequest: () -> Unit,
    deleteItems: () -> Unit, // 아이템 삭제
    tag: String
) {
    // The arguments are passed by position in this order: dismiss callback, button label, message
    // text, then the delete action.
    StickitAlertNegativePositiveDialog(
        onDismissRequest,
        stringResource(R.string.my_page_delete_cabinet_product_alert_dialog_yes_button),
        stringResource(R.string.my_page_delete_cabinet_product_alert_dialog_message),
        deleteItems,
        tag = "DialogMyPageCabinetDeleteAlertDialog"
    )
}

/**
 * MyPage 노트 삭제 다이얼로그
 */
@Composable
fun DialogMyPageNoteDeleteAlertDialog(
    onDismissRequest: () -> Unit,
    deleteItems: () -> Unit, // 아이템 삭제
    tag: String
) {
    // Reuses the cabinet dialog's button label, so only the message resource and tag set the two
    // dialogs apart.
    StickitAlertNegativePositiveDialog(
        onDismissRequest,
        stringResource(R.string.my_page_delete_cabinet_product_alert_dialog_yes_button),
        stringResource(R.string.my_page_delete_note_alert_dialog_message),
        deleteItems,
        tag = "DialogMyPageNoteDeleteAlertDialog"
    )
}
