/*
 * Returns a callback that opens the product popup on true and ignores false.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

fun AddProductPopupListener(showAddProductPopup: (Boolean) -> Unit): (Boolean) -> Unit {
    return { success ->
        if (success) {
            showAddProductPopup(true)
        }
    }
}
