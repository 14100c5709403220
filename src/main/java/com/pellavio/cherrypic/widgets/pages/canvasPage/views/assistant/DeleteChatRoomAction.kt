/*
 * Function object forwarding each invocation to the wrapped chat-room deletion callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

class DeleteChatRoomAction(private val deleteChatRoom: () -> Unit): () -> Unit {
    override fun invoke() {
        deleteChatRoom()
    }
}
