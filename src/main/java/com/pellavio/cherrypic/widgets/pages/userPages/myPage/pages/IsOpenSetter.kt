/*
 * Writes the given Boolean into the wrapped MutableState, so composables reading it recompose.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.runtime.MutableState

private class IsOpenSetter(
    private val isOpen: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        isOpen.value = p1
    }
}
