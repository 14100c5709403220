/*
 * Wraps a visibility setter as a no-argument action that always sets it to true.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

class ShowPurchaseCherryStyle(
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setPurchaseCherryStyleVisibility(true)
    }
}
