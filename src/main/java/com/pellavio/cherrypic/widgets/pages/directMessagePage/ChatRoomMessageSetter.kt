package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

/** Delegates the view's message-draft update (setMessage) to ChatRoomViewModel. */
class ChatRoomMessageSetter(private val chatRoomViewModel: ChatRoomViewModel) : (String) -> Unit {
    /**
     * The string replaces the draft in ChatRoomViewModel unchanged, and an empty string clears it.
     */
    override fun invoke(message: String) { chatRoomViewModel.setMessage(message) }
}
