/*
 * Two purchase callbacks for the post page: one forwards a fixed post to a purchase handler, the
 * other checks login and cherry balance before opening the confirm dialog for the post.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal class PurchaseProductAction(
    private val purchaseProduct: (PostDetailValue) -> Unit,
    private val post: PostDetailValue,
) : () -> Unit {
    override fun invoke() {
        purchaseProduct(post)
    }
}

/** The purchase button of the post page: a login, then enough cherries, then the confirm dialog. */
class PurchaseProductCheckAction(
    private val viewModel: PostViewModel,
    private val navigateToAccounts: () -> Unit,
    private val navigateToCherryChargePageByLessCherry: () -> Unit,
    private val productValueVisibiltiy: MutableState<Boolean>,
    private val purchaseConfirmDialogVisibility: MutableState<PostDetailValue?>
) : (PostDetailValue) -> Unit {
    override fun invoke(it: PostDetailValue) {
        if (!(viewModel.isLogin())) {
            navigateToAccounts()
        } else {
            // The post must carry a product here. Example: a balance of 90 against a price of 100
            // goes to the charge page; a balance of 100 or more opens the dialog.
            if (viewModel.currentBalance.value < it.product!!.price) {
                navigateToCherryChargePageByLessCherry()
            } else {
                // Hides the product value view first, so only the confirm dialog stays open.
                productValueVisibiltiy.value = false
                purchaseConfirmDialogVisibility.value = it
            }
        }
    }

}
