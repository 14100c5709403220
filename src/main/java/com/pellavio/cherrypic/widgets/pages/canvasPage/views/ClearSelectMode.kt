/*
 * Exits select mode by writing false to the shared state, and repeat calls change nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState

internal class ClearSelectMode(
    private val selectMode: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectMode.value = false
    }
}
