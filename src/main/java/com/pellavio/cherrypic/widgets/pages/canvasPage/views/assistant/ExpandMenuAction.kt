/*
 * Expands the menu by writing true to the same expand state CollapseMenuAction clears.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.runtime.MutableState

class ExpandMenuAction(private val expandPostMenu: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        expandPostMenu.value = true
    }
}
