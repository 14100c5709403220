/*
 * No-argument callback that expands the description by writing true into the shared Compose state
 * it holds.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import androidx.compose.runtime.MutableState

private class ExpandDescription(
    private val descriptionExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        descriptionExpanded.value = true
    }
}
