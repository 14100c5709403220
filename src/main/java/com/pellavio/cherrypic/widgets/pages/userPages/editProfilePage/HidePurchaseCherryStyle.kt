/*
 * Passes false to the supplied visibility setter each time it is invoked, hiding nothing itself.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

class HidePurchaseCherryStyle(
    private val setPurchaseCherryStyleVisibility: (Boolean)->Unit
) : () -> Unit {
    override fun invoke() {
        setPurchaseCherryStyleVisibility(false)
    }
}
