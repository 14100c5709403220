/*
 * Renders a lazy-list item for a draft user message by passing the draft's text and image to
 * UserMessageDraftItem; the scope argument is not used.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue

private class DraftUserMessageContent(
    private val draft: AiMessageDraftValue,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = UserMessageDraftItem(
        message = draft.message,
        image = draft.image,
    )
}
