/*
 * Stores the chosen background selection mode in a shared MutableState, so Compose code reading
 * that state sees the new mode.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.runtime.MutableState

private class BackgroundSelectionModeSetter(
    private val backgroundSelectionMode: MutableState<EModeBackgroundSelect>,
) : (EModeBackgroundSelect) -> Unit {
    override fun invoke(mode: EModeBackgroundSelect) {
        backgroundSelectionMode.value = mode
    }
}
