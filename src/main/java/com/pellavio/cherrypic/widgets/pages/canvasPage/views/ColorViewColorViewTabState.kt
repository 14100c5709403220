/*
 * Supplies a Compose state holding the color view tab, starting at RECENT, and creates a new one
 * on every invoke call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ColorViewColorViewTabState : () -> MutableState<ColorViewTab> {
    override fun invoke(): MutableState<ColorViewTab> =
        mutableStateOf(
            value = ColorViewTab.RECENT
        )
}
