/*
 * Clears the recommendation visibility state, then calls stopAiIntroduceUi on the view model, in
 * the same order as HideAiRecommendAndStopAction, so hiding comes before the stop call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class SecondaryHideAiRecommendAndStopAction(
    private val aiAssistantRecommendVisibility: MutableState<Boolean>,
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        aiAssistantRecommendVisibility.value = false
        canvasViewModel.stopAiIntroduceUi()
    }
}
