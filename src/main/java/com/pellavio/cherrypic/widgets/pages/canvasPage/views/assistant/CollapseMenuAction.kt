/*
 * Collapses the menu by writing false to the expand state ExpandMenuAction sets true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.runtime.MutableState

class CollapseMenuAction(private val expandPostMenu: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        expandPostMenu.value = false
    }
}
