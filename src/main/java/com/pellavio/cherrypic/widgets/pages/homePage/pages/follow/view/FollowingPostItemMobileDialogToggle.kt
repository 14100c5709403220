/*
 * Adapts a purchase-dialog callback to a Boolean visibility handler: true opens the dialog and
 * false is ignored.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

internal class FollowingPostItemMobileDialogToggle(
    private val showPurchaseDialog: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            showPurchaseDialog()
        }
    }
}
