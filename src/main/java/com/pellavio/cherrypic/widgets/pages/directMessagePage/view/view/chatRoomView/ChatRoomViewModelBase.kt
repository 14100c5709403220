/*
 * Declares the state a chat room view reads and the one action it can trigger. Room and message
 * data arrive as LiveData. The selected room, the draft text and the emptySkip flag are Compose
 * State. Sending drafts, failed drafts and sending images are plain lists.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.net.Uri

import androidx.compose.runtime.State
import androidx.lifecycle.LiveData

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue

interface ChatRoomViewModelBase {
    /*****************************************/
    /********** Values **********/
    /*****************************************/
    // Selected Chat Room
    val selectedChatRoom: State<String?>
    // Chat Room and Chat Room Messages
    val selectedChatRoomWithUserStates: LiveData<ChatRoomWithUserStates>
    /**
     * A LiveData may hold no value until it is first set, so observers can see null before the
     * first list arrives.
     */
    val messageList: LiveData<List<ChatMessageWithEmojis>>
    // Text Fields
    val draft: State<String>
    // Sending and Failed Messages
    val sendingMessages: List<DirectMessageDraftValue>
    val failedMessages: List<DirectMessageDraftValue>
    /**
     * The entries are nullable, so anything reading this list must handle a null Uri.
     */
    val sendingImages: List<Uri?>
    // Etc
    val emptySkip: State<Boolean>


    /*****************************************/
    /********** Functions **********/
    /*****************************************/
    fun loadNextPastMessages()
}
