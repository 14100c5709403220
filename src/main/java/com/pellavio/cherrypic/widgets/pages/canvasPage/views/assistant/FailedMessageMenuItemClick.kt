/*
 * Turns a two-argument failed-message menu handler into a one-argument click callback by binding a
 * fixed draft, so each chosen menu entry is reported along with that draft.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue

private class FailedMessageMenuItemClick(
    private val onFailedMessageMenuItemClick: (EMenuDirectMessage, AiMessageDraftValue) -> Unit,
    private val draftValue: AiMessageDraftValue,
) : (EMenuDirectMessage) -> Unit {
    override fun invoke(it: EMenuDirectMessage) = onFailedMessageMenuItemClick(it, draftValue)
}
