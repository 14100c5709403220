/*
 * Asks the user to confirm deleting a product draft with a two-button alert, passing dismissal and
 * confirmation to callbacks the caller supplies.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.uploadSticker

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog

@Composable
fun DeleteProductConfirmDialog(
    onDismissRequest: () -> Unit,
    deleteProduct: () -> Unit,
) {
    // Only confirmation calls deleteProduct; the title and message come from string resources, and
    // a fixed tag is passed along.
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.upload_ex_page_delete_product_draft_confirm_dialog_title),
        message = stringResource(R.string.upload_ex_page_delete_product_draft_confirm_dialog_message),
        onConfirm = deleteProduct,
        tag = "deleteProductConfirmDialog",
    )
}
