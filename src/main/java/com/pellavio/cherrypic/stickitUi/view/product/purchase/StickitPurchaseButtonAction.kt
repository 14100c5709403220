/*
 * Defines a private callable object whose invocation does nothing.
 */
package com.pellavio.cherrypic.stickitUi.view.product.purchase

private object StickitPurchaseButtonAction : () -> Unit {
    override operator fun invoke() {}
}
