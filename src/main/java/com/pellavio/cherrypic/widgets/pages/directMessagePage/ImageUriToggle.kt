/*
 * Toggles an image Uri in the chat room view model's sending selection. A selected Uri is removed,
 * and an unselected one is added.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.net.Uri
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class ImageUriToggle(private val chatRoomViewModel: ChatRoomViewModel) : (Uri) -> Unit {
    override fun invoke(it: Uri) {
        if (chatRoomViewModel.sendingImages.contains(it)) {
            chatRoomViewModel.removeImageUri(it)
        } else {
            // Adding stops at ten images. With ten already selected, a new Uri is ignored.
            if (chatRoomViewModel.sendingImages.size < 10) {
                chatRoomViewModel.addImageUri(it)
            }
        }
    }
}
