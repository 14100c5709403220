/*
 * Handles a menu choice made on a message written by another participant, using the wrapped
 * chatMessage's body and dateTime. A download splits the body into image arguments. Copy hands
 * over the raw body. Report opens a dialog for the message. A like change goes to the socket view
 * model for the selected room, and when isLikeAvailable is false a formatted error is shown
 * instead. No delete is offered. After any choice, showMessageMenu(null) closes the menu.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.models.room.directMessage.CHAT_LIKE_AVAILABLE_DATE_COUNT
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.isLikeAvailable
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.likePressed
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnOtherMessageMenuItemClick(
    private val viewModel: DirectMessageViewModel,
    private val afterDownload: (Int) -> Unit,
    private val onENOSPC: () -> Unit,
    private val showReportMessageDialog: (ChatMessage) -> Unit,
    private val copyMessage: (String) -> Unit,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val showMessageMenu: (messageWithEmojis: ChatMessageWithEmojis?) -> Unit,
    private val scope: CoroutineScope,
    private val socketViewModel: SocketViewModel,
) : (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit {
    override fun invoke(menu: EMenuDirectMessage, data: ChatMessageWithEmojis) {
        with(data.chatMessage) {
            // DELETE and any other entry not listed here fall into the empty else branch and only
            // close the menu.
            when (menu) {
                EMenuDirectMessage.DOWNLOAD -> {
                    // Splitting on commas means a body of "a,b" passes two arguments; an empty
                    // body still passes one empty string.
                    viewModel.downloadImage(
                        afterDownload,
                        onENOSPC,
                        *messageBody.split(",").toTypedArray(),
                    )
                }

                EMenuDirectMessage.REPORT -> {
                    // The whole ChatMessage is passed, not only its body, so the dialog receives
                    // the full record.
                    showReportMessageDialog(data.chatMessage)
                }

                EMenuDirectMessage.COPY -> {
                    copyMessage(messageBody)
                }

                in listOf(EMenuDirectMessage.SET_LIKE_ON, EMenuDirectMessage.SET_LIKE_OFF) -> {
                    if (data.chatMessage.isLikeAvailable) {
                        // If no room is selected, the like change is skipped without any error,
                        // and the menu still closes.
                        chatRoomViewModel.selectedChatRoom.value?.let { roomId ->
                            scope.launch {
                                // Toggles the like: the new state is the negation of likePressed,
                                // whichever of the two like entries was chosen. It is launched in
                                // scope, so it may complete after the menu closes.
                                socketViewModel.updateEmoji(
                                    roomId,
                                    dateTime,
                                    !data.likePressed()
                                )
                            }
                        }
                    } else {
                        // The localized template is filled with CHAT_LIKE_AVAILABLE_DATE_COUNT
                        // before it reaches onError.
                        onError(
                            String.format(
                                context.getString(R.string.template_direct_message_like_unavailable_message),
                                CHAT_LIKE_AVAILABLE_DATE_COUNT
                            )
                        )
                    }
                }

                else -> {}
            }
        }

        // Reached after every branch, including unhandled entries and the like error.
        showMessageMenu(null)
    }
}
