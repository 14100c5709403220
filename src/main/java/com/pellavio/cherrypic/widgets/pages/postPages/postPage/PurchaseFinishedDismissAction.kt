/*
 * Hides the purchase-finished dialog by setting its shared flag to false; nothing else changes.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class PurchaseFinishedDismissAction(
    private val purchaseFinishedDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        purchaseFinishedDialogVisibility.value = false
    }
}
