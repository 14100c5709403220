/*
 * No-argument callback that collapses the description by writing false into the shared Compose
 * state it holds.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.MutableState

private class CollapseDescription(
    private val descriptionExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        descriptionExpanded.value = false
    }
}
