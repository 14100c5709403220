/*
 * Routes a menu choice on a failed assistant message: RETRY resends it with the current page's
 * second value, DELETE_Failed removes it, and any other entry does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue

class OnFailedMessageMenuClick(
    private val canvasViewModel: CanvasViewModel,
    private val sseViewModel: SseViewModel,
) : (EMenuDirectMessage, AiMessageDraftValue) -> Unit {
    override fun invoke(p1: EMenuDirectMessage, p2: AiMessageDraftValue) {
        when (p1) {
            EMenuDirectMessage.RETRY -> {
                sseViewModel.retryFailedMessage(
                    message = p2,
                    page = canvasViewModel.getCurrentPageBase64()?.second
                )
            }

            EMenuDirectMessage.DELETE_Failed -> {
                sseViewModel.deleteFailedMessage(
                    message = p2,
                )
            }

            else -> {}
        }
    }
}
