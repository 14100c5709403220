/*
 * Confirms the purchase of a post from its detail page. Without a login it reports a localized
 * error and stops. Otherwise it hands the post to the purchase view model, and on success it swaps
 * the confirm dialog for the finished dialog.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog.CherrypicNewCommonDialogPurchaseItemViewModel
import com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog.ETypeProductPurchaseWhere

class PurchaseConfirmAction(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val purchaseViewModel: CherrypicNewCommonDialogPurchaseItemViewModel,
    private val targetPost: PostDetailValue,
    private val onDisconnected: () -> Unit,
    private val purchaseConfirmDialogVisibility: MutableState<PostDetailValue?>,
    private val purchaseFinishedDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Checked before any purchase call, so a logged-out user never reaches purchaseProduct.
        if (viewModel.isLogin().not()) {
            onError(context.getString(R.string.message_client_purchase_confirm_dialog_not_login_error))
            return
        }

        purchaseViewModel.purchaseProduct(
            post = targetPost,
            where = ETypeProductPurchaseWhere.detail,
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = {
                purchaseConfirmDialogVisibility.value = null
                purchaseFinishedDialogVisibility.value = true
            },
        )
    }
}
