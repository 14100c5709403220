/*
 * Turns the sheet opener into a Boolean callback that fires only on true.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

internal fun PhoneProductButtonAction(
    showPurchaseBottomSheet: () -> Unit,
) : (Boolean) -> Unit= { it ->

    if (it) {
        showPurchaseBottomSheet()
    }
}
