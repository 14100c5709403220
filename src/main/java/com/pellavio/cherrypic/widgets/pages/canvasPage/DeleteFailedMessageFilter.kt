/*
 * Predicate that matches any draft whose draftId equals the held message's draftId.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue

class DeleteFailedMessageFilter(
    private val message: AiMessageDraftValue,
) : (AiMessageDraftValue) -> Boolean {
    override fun invoke(it: AiMessageDraftValue): Boolean {
        // Other draft fields are ignored.
        return it.draftId == message.draftId
    }
}
