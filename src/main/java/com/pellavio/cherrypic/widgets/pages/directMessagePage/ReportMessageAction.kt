/*
 * Reports one message in the selected chat room. The first user id in the room's user states is
 * looked up in the view model's user map. If a user is found, reportMessage gets the room id and
 * the message time, with ReportAndBlockAction as its success step. Otherwise an error string goes
 * to onError and the report dialog callback gets null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context

import androidx.compose.runtime.State

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class ReportMessageAction(
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val message: com.pellavio.cherrypic.models.room.directMessage.ChatMessage,
    private val viewModel: DirectMessageViewModel,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val showReportMessageDialog: (ChatMessage?) -> Unit,
    private val showBlockDialog: (Long) -> Unit,
    private val chatRoomViewModel: ChatRoomViewModel
): () -> Unit {
    override fun invoke() {
        // With no selected room nothing happens, not even the dialog callback.
        with(selectedChatRoom.value){
            this?.let {
                val chatRoom = this.chatRoom
                val userId = this.userIds().firstOrNull()
                // The map is keyed by strings, so the id is converted before lookup.
                val user = userId?.let { viewModel.userMap[it.toString()] }
                user?.let {
                    viewModel.reportMessage(
                        roomId = chatRoom.roomId,
                        dateTime = message.dateTime,
                        onDisconnected = onDisconnected,
                        onError = onError,
                        onSuccess = ReportAndBlockAction(
                            showReportMessageDialog = showReportMessageDialog,
                            showBlockDialog = showBlockDialog,
                            chatRoomViewModel = chatRoomViewModel,
                            message = message,
                            chatRoom = chatRoom
                        )
                    )
                } ?: run{
                    // Reached when the room has no user ids or the first id is not in the map.
                    onError(context.getString(R.string.message_api_get_user_info_error))
                    showReportMessageDialog(null)
                }
            }
        }
    }
}
