/*
 * Takes picked image URIs, hands them to the chat room view model for import, then hides the image
 * picker.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.net.Uri
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

internal class ImportImageUrisAction(
    private val chatRoomViewModel: ChatRoomViewModel,
    private val showImagePicker: (Boolean) -> Unit
) : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        chatRoomViewModel.importImageUris(uris)
        showImagePicker(false)
    }
}
