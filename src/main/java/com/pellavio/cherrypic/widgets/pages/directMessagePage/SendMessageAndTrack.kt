/*
 * Records a "dm_send" analytics event and then sends the draft over the socket to the selected
 * room's participants, with uuid as the last argument. The event is tracked before the send
 * begins, so it is logged whether or not the send succeeds.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue

internal suspend fun sendMessageAndTrack(
    uuid: String,
    amplitude: Amplitude,
    messageValue: DirectMessageDraftValue,
    socketViewModel: SocketViewModel,
    selectedChatRoom: ChatRoom,
    participantIds: List<Long>,
) {
    amplitude.track(
        "dm_send",
        mapOf(
            "type" to when (messageValue.type) {
                // Text maps to "txt", and image and canvas both map to "img". Any other type sends
                // a null value under "type".
                ETypeDirectMessageMessage.text -> "txt"
                ETypeDirectMessageMessage.image, ETypeDirectMessageMessage.canvas -> "img"
                else -> null
            }
        )
    )
    socketViewModel.sendMessage(
        selectedChatRoom.roomId,
        participantIds,
        messageValue,
        uuid
    )
}
