/*
 * Wraps a function that takes a draft in a class of the same function type; invoke passes the
 * value through unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue

private class FailedMessageMenuShower(
    private val showFailedMessageMenu: (AiMessageDraftValue) -> Unit,
) : (AiMessageDraftValue) -> Unit {
    override fun invoke(value: AiMessageDraftValue) = showFailedMessageMenu(value)
}
