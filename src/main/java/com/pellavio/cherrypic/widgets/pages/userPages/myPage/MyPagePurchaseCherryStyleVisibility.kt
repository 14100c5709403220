/*
 * Singleton factory giving a new Compose Boolean state, initially false, for purchase cherry style
 * visibility; calls never share state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object MyPagePurchaseCherryStyleVisibility : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
