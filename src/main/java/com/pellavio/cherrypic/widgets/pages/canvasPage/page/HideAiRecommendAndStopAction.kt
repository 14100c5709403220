/*
 * Clears the shared recommendation visibility state, then calls the view model's
 * stopAiIntroduceUi; because the write comes first, the state is already false if that call
 * throws.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class HideAiRecommendAndStopAction(
    private val aiAssistantRecommendVisibility: MutableState<Boolean>,
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        aiAssistantRecommendVisibility.value = false
        canvasViewModel.stopAiIntroduceUi()
    }
}
