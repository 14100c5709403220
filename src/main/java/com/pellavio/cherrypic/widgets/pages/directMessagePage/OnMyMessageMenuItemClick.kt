/*
 * Handles a menu choice made on one of the user's own chat messages, working on the wrapped
 * chatMessage's body and dateTime. A download splits the body into image arguments. Copy hands
 * over the raw body. Delete and like changes go through the socket view model for the currently
 * selected room. A like that fails the isLikeAvailable check produces a formatted error instead.
 * Whatever was chosen, the menu is then closed by passing null to showMessageMenu.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.models.room.directMessage.CHAT_LIKE_AVAILABLE_DATE_COUNT
import com.pellavio.cherrypic.models.room.directMessage.isLikeAvailable
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.likePressed
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnMyMessageMenuItemClick(
    private val viewModel: DirectMessageViewModel,
    private val afterDownload: (Int) -> Unit,
    private val onENOSPC: () -> Unit,
    private val copyMessage: (String) -> Unit,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val showMessageMenu: (messageWithEmojis: ChatMessageWithEmojis?) -> Unit,
    private val socketViewModel: SocketViewModel,
    private val scope: CoroutineScope,
) : (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit {
    override fun invoke(menu: EMenuDirectMessage, data: ChatMessageWithEmojis) {
        with(data.chatMessage) {
            // Entries this handler does not list, such as REPORT, reach the empty else branch and
            // only close the menu.
            when (menu) {
                EMenuDirectMessage.DOWNLOAD -> {
                    // The body is split on commas and spread as varargs, so "a,b" becomes two
                    // arguments; an empty body still yields one empty-string argument.
                    viewModel.downloadImage(
                        afterDownload,
                        onENOSPC,
                        *messageBody.split(",").toTypedArray(),
                    )
                }

                EMenuDirectMessage.COPY -> {
                    copyMessage(messageBody)
                }

                EMenuDirectMessage.DELETE -> {
                    // With no selected room the delete is skipped silently, but the menu is still
                    // closed below.
                    chatRoomViewModel.selectedChatRoom.value?.let { roomId ->
                        socketViewModel.deleteMessage(roomId, dateTime)
                    }
                }

                in listOf(EMenuDirectMessage.SET_LIKE_ON, EMenuDirectMessage.SET_LIKE_OFF) -> {
                    if (data.chatMessage.isLikeAvailable) {
                        chatRoomViewModel.selectedChatRoom.value?.let { roomId ->
                            scope.launch {
                                // Both like entries act as a toggle: the new state is the negation
                                // of likePressed, not the entry that was picked. The call runs as
                                // a coroutine in scope, so it finishes after the menu has closed.
                                socketViewModel.updateEmoji(
                                    roomId,
                                    dateTime,
                                    !data.likePressed()
                                )
                            }
                        }
                    } else {
                        // The localized template is filled with CHAT_LIKE_AVAILABLE_DATE_COUNT
                        // through String.format before it is passed to onError.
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

        // Runs after every branch, including the unhandled entries and the like error path.
        showMessageMenu(null)
    }
}
