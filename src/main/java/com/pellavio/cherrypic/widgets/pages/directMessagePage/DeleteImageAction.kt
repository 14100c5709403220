/*
 * Exposes the chat room view model's image deletion as a Uri callback, passing each received Uri
 * straight through.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.net.Uri
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class DeleteImageAction(private val chatRoomViewModel: ChatRoomViewModel) : (Uri) -> Unit {
    override fun invoke(it: Uri) {
        chatRoomViewModel.deleteImage(it)
    }
}
