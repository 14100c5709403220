/*
 * Adapts the visibility setter into a no-argument action that always passes true, used as the
 * purchase-style trigger.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

internal class EditProfileTabletPortraitPurchaseStyleAction(
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = showPurchaseCherryStyle()
    private fun showPurchaseCherryStyle() = setPurchaseCherryStyleVisibility(true)
}
