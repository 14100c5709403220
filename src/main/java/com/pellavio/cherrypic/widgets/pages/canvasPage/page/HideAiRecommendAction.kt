/*
 * Sets the shared recommendation visibility state to false; it changes only that state and touches
 * no view model.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import androidx.compose.runtime.MutableState

internal class HideAiRecommendAction(
    private val aiAssistantRecommendVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        aiAssistantRecommendVisibility.value = false
    }
}
