package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.runtime.MutableState

// Toggles whether the product sources are shown.
internal class ToggleSourcesAction(
    private val showSources: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Flipping the shared state recomposes every page that reads showSources.
        showSources.value = !showSources.value
    }
}
