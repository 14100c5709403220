/*
 * Opens failed messages through the chat room view model. It returns without doing anything while
 * no chat room is selected.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class OpenFailedMessageEffect(
    private val chatRoomViewModel: ChatRoomViewModel
) {
    suspend operator fun invoke() {
        chatRoomViewModel.selectedChatRoom.value ?: return
        chatRoomViewModel.openFailedMessage()
    }
}
