/*
 * Function object that writes the given flag into the purchase cherry style visibility Compose
 * state it was constructed with.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState

class MyPageSetPurchaseCherryStyleVisibility(
    private val purchaseCherryStyleVisibility: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        purchaseCherryStyleVisibility.value = isVisible
    }
}
