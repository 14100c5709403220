/*
 * Turns the chat room's current draft and any queued images into socket messages, returned as a
 * no-argument callback. buildSendMessageAction only wires its arguments into
 * DirectMessageSendAction. Its invoke checks the socket, then a per-second send counter kept in
 * messageSendCountLog, and then launches an IO coroutine. That coroutine sends the images first,
 * then the text, and clears the draft. Ten seconds later it hands the draft ids to
 * messageDraftFailed with a callback that tracks dm_fail and shows an error.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.utils.bitmap.BitmapToString
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.getBitmapBy
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Builds the "send message" action used in chat rooms.
 *  Handles throttling, optional image attachments, text sending, analytics and a failure check after 10s. */
internal fun buildSendMessageAction(
    socketViewModel: SocketViewModel,
    chatRoomViewModel: ChatRoomViewModel,
    selectedChatRoom: State<ChatRoomWithUserStates?>,

    messageSendCountLog: MutableState<Pair<Long, Int>>,

    setShowMiniImageSelector: (Boolean) -> Unit,

    scope: CoroutineScope,
    context: Context,

    amplitude: Amplitude,
    toast: (String) -> Unit,

    onTooFastSubmit: () -> Unit,
    onOverflow: () -> Unit,
    onError: (String) -> Unit,
): () -> Unit {
    // The constructor takes the same values in a different order than this function, so positional
    // arguments here must follow the class's parameter list.
    return DirectMessageSendAction(
        socketViewModel, toast, context, messageSendCountLog,
        chatRoomViewModel, selectedChatRoom, onTooFastSubmit,
        setShowMiniImageSelector, scope, amplitude, onOverflow, onError,
    )
}

private class DirectMessageSendAction(
    private val socketViewModel: SocketViewModel,
    private val toast: (String) -> Unit,
    private val context: Context,
    private val messageSendCountLog: MutableState<Pair<Long, Int>>,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val onTooFastSubmit: () -> Unit,
    private val showMiniImageSelector: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val amplitude: Amplitude,
    private val onOverflow: () -> Unit,
    private val onError: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A lost connection returns before the throttle counter is touched, so the refused attempt
        // does not use up one of the sends allowed per second.
        if (!socketViewModel.isConnected()) {
            toast(context.getString(R.string.message_client_direct_message_client_connect_lost_error))
            return
        }
        // The pair is the epoch second of the latest sends and how many sends were counted in that
        // second.
        val last = messageSendCountLog.value
        val now = getCurrentEpochSecond()
        // The draft text is read here on the calling thread, before the coroutine starts, so edits
        // made while the coroutine runs do not change what is sent.
        val messageDraftValue =
            DirectMessageDraftValue(chatRoomViewModel.draft.value, type = ETypeDirectMessageMessage.text)
        var messageImageDraftValue: DirectMessageDraftValue? = null
        // At most three sends are allowed per epoch second: with a log of (100, 3), a fourth tap
        // in second 100 goes to onTooFastSubmit, while a tap in second 101 resets the log to (101,
        // 1).
        if (!(last.first == now && last.second >= 3)) {
            if (last.first != now) messageSendCountLog.value = Pair(now, 1)
            else messageSendCountLog.value = Pair(now, last.second + 1)
            // When no room is selected, nothing is sent, but the counter has already been bumped.
            selectedChatRoom.value?.let {
                showMiniImageSelector(false)
                val room = it.chatRoom
                val ids = it.userIds()

                scope.launch(Dispatchers.IO) {
                    it.run {
                        // The queued image URIs are drained from the view model before decoding.
                        val images = chatRoomViewModel.removeAllSendingImages()
                        if (images.isNotEmpty()) {
                            val bitMaps = images.map { uri -> getBitmapBy(context, uri) }
                            val imageDrafts =
                                Gson().toJson(bitMaps.map { bm -> BitmapToString.BitMapToString(bm) })
                            messageImageDraftValue = DirectMessageDraftValue(
                                "",
                                imageDrafts,
                                ETypeDirectMessageMessage.image
                            )

                            // The image draft is added locally first. The socket message is sent
                            // only inside the sendImageMessage callback, using the image URLs that
                            // callback receives.
                            messageImageDraftValue?.let { imageDraft ->
                                chatRoomViewModel.addMessageDraft(imageDraft)
                                chatRoomViewModel.sendImageMessage(
                                    imageDraft
                                ) { imageUrls ->
                                    amplitude.track("dm_send", mapOf("type" to "img"))
                                    socketViewModel.sendMessage(room.roomId, ids, imageDraft, imageUrls)
                                }
                            }
                        }
                    }

                    // Text longer than 2000 characters is not sent, and the draft is left as
                    // typed. onOverflow is switched to Main because this coroutine runs on IO.
                    if (messageDraftValue.text.length > 2000)
                        withContext(Dispatchers.Main) { onOverflow() }
                    else if (messageDraftValue.text.isNotEmpty() && messageDraftValue.text.isNotBlank()) {
                        // Empty or whitespace-only text skips sending and only clears the draft,
                        // so an image-only send still empties the input.
                        chatRoomViewModel.addMessageDraft(messageDraftValue)
                        // The type here is always text, because messageDraftValue was built with
                        // text. The image and canvas branches would both map to "img".
                        amplitude.track(
                            "dm_send", mapOf(
                                "type" to when (messageDraftValue.type) {
                                    ETypeDirectMessageMessage.text -> "txt"
                                    ETypeDirectMessageMessage.image -> "img"
                                    ETypeDirectMessageMessage.canvas -> "img"
                                    else -> null
                                })
                        )
                        // Text messages go out with null image URLs, unlike the image send above.
                        socketViewModel.sendMessage(room.roomId, ids, messageDraftValue, null)
                        chatRoomViewModel.setMessage("")
                    } else chatRoomViewModel.setMessage("")
                    // After 10s, report the drafts through messageDraftFailed
                    delay(10000)
                    // This runs even when no text was sent, so the text draft's id is always
                    // passed after the 10-second delay.
                    chatRoomViewModel.messageDraftFailed(
                        messageDraftValue.draftId
                    ) {
                        amplitude.track("dm_fail")
                        onError(
                            context.getString(R.string.message_server_message_send_error)
                        )
                    }
                    // The image draft gets the same check only when images were queued and this
                    // coroutine set the variable.
                    messageImageDraftValue?.let {
                        chatRoomViewModel.messageDraftFailed(it.draftId) {
                            amplitude.track("dm_fail")
                            onError(
                                context.getString(R.string.message_server_message_send_error)
                            )
                        }
                    }
                }
            }
        } else onTooFastSubmit()
    }
}
