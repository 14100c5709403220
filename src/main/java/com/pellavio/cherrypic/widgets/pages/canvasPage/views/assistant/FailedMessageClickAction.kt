package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue

/**
 * Click action of a failed message; calls `onMessageClick` with no draft.
 */
internal class FailedMessageClickAction(
    private val onMessageClick: (AiMessageDraftValue?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Passing null tells the handler that no draft is selected, rather than sending the failed
        // one back.
        onMessageClick(null)
    }
}
