/*
 * Hides the purchase cherry style view by calling the supplied visibility setter with false.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class HidePurchaseCherryStyle(private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        setPurchaseCherryStyleVisibility(false)
    }
}
