/*
 * Each call sets the shared Compose description flag to true, the opposite of
 * CollapseDescriptionAction writing the same state.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.MutableState

internal class ExpandDescriptionAction(
    private val descriptionExpanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        descriptionExpanded.value = true
    }
}
