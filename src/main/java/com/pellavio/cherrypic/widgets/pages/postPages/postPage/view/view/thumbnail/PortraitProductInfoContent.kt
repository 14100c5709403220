/*
 * Shows the product information view inside the enclosing constrained box, but only for posts that
 * carry a product. It passes its receiver scope along explicitly and forwards the visibility state
 * and all callbacks unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

@Composable
internal fun BoxWithConstraintsScope.PortraitProductInfoContent(
    post: PostDetailValue,
    productValueVisibility: State<Boolean>,
    showProductValue: (Boolean) -> Unit,
    purchaseProduct: (PostDetailValue) -> Unit,
    changeToUsageView: () -> Unit,
) {
    if (post.product != null) {
        // The receiver is handed on as the view's box scope, since it is not called as an
        // extension here.
        ProductInformationView(
            boxWithConstraintsScope = this@PortraitProductInfoContent,
            productValueVisibility = productValueVisibility,
            showProductValue = showProductValue,
            currentPost = post,
            purchaseProduct = purchaseProduct,
            changeToUsageView = changeToUsageView,
        )
    }

}
