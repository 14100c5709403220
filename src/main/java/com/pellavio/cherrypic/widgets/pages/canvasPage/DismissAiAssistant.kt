/*
 * Handles leaving the AI assistant: if any assistant output exists, the exit dialog is shown
 * instead; otherwise the assistant view is hidden directly.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class DismissAiAssistant(
    private val sseViewModel: SseViewModel,
    private val showExitDialog: (Boolean) -> Unit,
    private val showCanvasAssistantView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (sseViewModel.aiOutput.value.isNotEmpty()) {
            showExitDialog(true)
        } else {
            showCanvasAssistantView(false)
        }
    }
}
