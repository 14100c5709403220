/*
 * Clears the shared recommendation visibility state, writing false on every call; its body matches
 * HideAiRecommendAction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import androidx.compose.runtime.MutableState

internal class SecondaryHideAiRecommendAction(
    private val aiAssistantRecommendVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        aiAssistantRecommendVisibility.value = false
    }
}
