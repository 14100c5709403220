/*
 * Wraps an optional purchase callback as a plain action that does nothing when the callback is
 * null.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

private class PurchaseProductAction(
    private val purchaseProduct: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        purchaseProduct?.invoke()
    }
}
