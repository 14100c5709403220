/*
 * Adapts a MutableState<Boolean> into a (Boolean) -> Unit callback that writes each passed value
 * into that state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.runtime.MutableState

internal class MyPageMenuOpenSetter(private val isOpen: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isOpen.value = value
    }
}
