/*
 * Handles a choice from the menu shown for a message that failed to send. RETRY resends the draft
 * in the background, DELETE_Failed removes it, and in every case the menu is closed by passing
 * null to showFailedMessageMenu. A retry logs a "dm_send" event. Text is then sent straight
 * through the socket, while canvas or image content is first sent through the chat room view model
 * and the URL it returns goes out through the socket. Ten seconds after the retry starts, the
 * draft is handed to messageDraftFailed, whose callback logs "dm_fail" and reports a localized
 * error.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import androidx.compose.runtime.State
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FailedMessageMenuHandler(
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
    private val scope: CoroutineScope,
    private val amplitude: Amplitude,
    private val socketViewModel: SocketViewModel,
    private val onError: (String) -> Unit,
    private val context: Context
) : (EMenuDirectMessage, DirectMessageDraftValue) -> Unit {
    override operator fun invoke(menu: EMenuDirectMessage, message: DirectMessageDraftValue) {
        if (menu == EMenuDirectMessage.RETRY) {
            // With no selected room the retry does nothing, but the menu is still closed below.
            selectedChatRoom.value?.let { chatRoomWithUserStates ->
                val chatRoom = chatRoomWithUserStates.chatRoom
                val userIds = chatRoomWithUserStates.userIds()

                // The send runs on the IO dispatcher inside the given scope, so invoke returns at
                // once and the menu closes before the send finishes.
                scope.launch(Dispatchers.IO) {
                    amplitude.track(
                        "dm_send",
                        mapOf(
                            "type" to when (message.type) {
                                // Canvas and image both map to "img". Any other type records a
                                // null type and matches none of the send branches below, yet the
                                // ten-second check still runs.
                                ETypeDirectMessageMessage.text -> "txt";
                                ETypeDirectMessageMessage.canvas, ETypeDirectMessageMessage.image -> "img";
                                else -> null
                            }
                        )
                    )
                    if (message.type == ETypeDirectMessageMessage.text) {
                        socketViewModel.sendMessage(
                            chatRoom.roomId,
                            userIds,
                            message,
                            null
                        )
                    } else if (message.type == ETypeDirectMessageMessage.canvas) {
                        // For canvas and image, the socket send happens only inside the callback,
                        // using the URL it receives as the last argument; text passes null there.
                        chatRoomViewModel.sendCanvasMessage(
                            message,
                        ) { canvasUrl ->
                            socketViewModel.sendMessage(
                                chatRoom.roomId,
                                userIds,
                                message,
                                canvasUrl
                            )
                        }
                    } else if (message.type == ETypeDirectMessageMessage.image) {
                        chatRoomViewModel.sendImageMessage(
                            message,
                        ) { imageUrl ->
                            socketViewModel.sendMessage(
                                chatRoom.roomId,
                                userIds,
                                message,
                                imageUrl
                            )
                        }
                    }
                    // Mark the draft as failed if it has not been delivered after the timeout
                    delay(10000)
                    // The delay is fixed, so this call is reached ten seconds after launch whether
                    // or not the send above already completed.
                    chatRoomViewModel.messageDraftFailed(
                        message.draftId
                    ) {
                        amplitude.track("dm_fail")
                        onError(
                            context.getString(R.string.message_server_message_send_error)
                        )
                    }
                }
            }
        } else if (menu == EMenuDirectMessage.DELETE_Failed) {
            // Deleting needs no selected room and is called directly rather than in the scope.
            chatRoomViewModel.deleteFailedMessage(message.draftId)
        }
        showFailedMessageMenu(null)
    }
}
