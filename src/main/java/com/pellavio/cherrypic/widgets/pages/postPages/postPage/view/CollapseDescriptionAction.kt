/*
 * Each call sets the shared Compose description flag to false, so composables reading that state
 * recompose as collapsed.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.MutableState

internal class CollapseDescriptionAction(
    private val descriptionExpanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        descriptionExpanded.value = false
    }
}
