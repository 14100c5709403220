/*
 * Runs a three-step purchase flow: a product info popup, a confirmation dialog, then a finished
 * dialog. The caller owns the info popup's state and closes it through dismissPurchaseInfoDialog.
 * The two later steps are kept in local saveable state. Each step appears only while its state is
 * set, so one composition can draw several dialogs. The steps move forward by clearing the earlier
 * state and setting the next.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.post.getNullPostQuery
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickitProductPurchaseConfirmDialog
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickitProductPurchaseFinishedDialog
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickitQuickProductPopupComposable
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

@Composable
fun CherrypicPurchaseComposable(
    purchaseInfoDialogVisibility: State<PostValue?>,
    dismissPurchaseInfoDialog: () -> Unit,
    navigateToCherryChargePageByLessCherry: () -> Unit,
    navigateToUserPageByUserId: (userId: Long) -> Unit,
    navigateToPost: (postId: Long, postQuery: PostQuery) -> Unit
) {
    val purchaseProductViewModel = getPurchaseProductViewModel()
    val amplitude = getAmplitude()
    val onDisconnected = cherrypicOnDisconnected()
    val onError = cherrypicOnError()

    // Holds the post being confirmed. Null hides the confirm dialog. It is set only from the info
    // popup's purchase action.
    var purchaseConfirmDialogVisibility: PostValue? by rememberSaveable { mutableStateOf(null) }
    var purchaseFinishedDialogVisibility by rememberSaveable { mutableStateOf(false) }

    purchaseInfoDialogVisibility.value?.let { post ->

        val showPurchaseConfirmDialog: () -> Unit = {
            post.product?.let { product ->
                if (product.price > purchaseProductViewModel.cherryBalance.value) {
                    // If the price is above the balance, the user is sent to the charge page and
                    // the info popup stays open. For example, price 50 with balance 30 goes to
                    // charge. Price 30 with balance 30 goes on to confirm.
                    navigateToCherryChargePageByLessCherry()
                }
                else {
                    // Closes the info popup before the confirm dialog is shown, so the two are not
                    // drawn together.
                    dismissPurchaseInfoDialog()
                    purchaseConfirmDialogVisibility = post
                }
            }
        }

        val navigateToPostPageAndCloseView = { postId: Long ->
            navigateToPost(postId, postId.getNullPostQuery())
            dismissPurchaseInfoDialog()
        }

        // Logs a userpage event with where=product_info before navigating.
        val navigateToUserPageAndCloseView = { userId: Long ->
            amplitude.track("userpage", mapOf("where" to "product_info"))
            navigateToUserPageByUserId(userId)
            dismissPurchaseInfoDialog()
        }

        StickitQuickProductPopupComposable(
            closeProductInfoDialog = dismissPurchaseInfoDialog,
            post = post,
            purchaseProduct = showPurchaseConfirmDialog,
            myCherryCount = purchaseProductViewModel.cherryBalance,
            navigateToUserPage = navigateToUserPageAndCloseView,
            navigateToPostPage = navigateToPostPageAndCloseView
        )
    }

    // The confirm dialog needs only this local state, so it stays up after the info popup is
    // dismissed.
    purchaseConfirmDialogVisibility?.let {confirmingPostValue: PostValue ->

        val context = LocalContext.current
        val onDismissConfirm = { purchaseConfirmDialogVisibility = null }
        val purchase: () -> Unit = {
            if (!purchaseProductViewModel.isLogin) {
                // Without login, an error is shown and no purchase is attempted. The confirm
                // dialog stays open.
                onError(context.getString(R.string.message_client_purchase_confirm_dialog_not_login_error))
            }
            else {
                // Only onSuccess changes this flow's state: it closes both earlier dialogs and
                // then shows the finished one. On error or disconnect, this code leaves the
                // confirm dialog open.
                purchaseProductViewModel.purchaseProduct(
                    post = confirmingPostValue,
                    where = ETypeProductPurchaseWhere.quick,
                    onError = onError, onDisconnected = onDisconnected, onSuccess = {
                        dismissPurchaseInfoDialog()
                        purchaseConfirmDialogVisibility = null
                        purchaseFinishedDialogVisibility = true
                    }
                )
            }
        }

        StickitProductPurchaseConfirmDialog(
            onDismissConfirm, purchase
        )
    }

    // The finished dialog has no post attached and stays until it is dismissed.
    if (purchaseFinishedDialogVisibility) {
        val onDismissFinished = { purchaseFinishedDialogVisibility = false }

        StickitProductPurchaseFinishedDialog(
            onDismissFinished
        )
    }

}
