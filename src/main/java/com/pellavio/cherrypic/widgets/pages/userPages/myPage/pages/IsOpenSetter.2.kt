/*
 * Exposes writing a Boolean into one given Compose state as a plain (Boolean) -> Unit callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.runtime.MutableState

internal class IsOpenSetter(private val isOpen: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isOpen.value = it
    }
}
