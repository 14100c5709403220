/*
 * Creates a fresh Compose Boolean state, initially false, for the purchase-finished dialog's
 * visibility.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PurchaseFinishedDialogVisibilityInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
