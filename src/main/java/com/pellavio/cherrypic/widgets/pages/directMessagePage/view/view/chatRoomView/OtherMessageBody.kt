/*
 * Shows another user's message text in black with 10 dp padding, handing URL, double-tap and menu
 * callbacks to the shared text body composable.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.widgets.common.view.text.CherrypicNewDirectMessageTextBody

@Composable
fun OtherMessageBody(
    messageValue: ChatMessageWithEmojis,
    onClickUrl: (url: String) -> Unit,
    onDoubleTap: State<() -> Unit>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
) {
    // Only the body text is pulled out here, but the whole messageValue is still passed along
    // below.
    val messageBody = messageValue.chatMessage.messageBody

    CherrypicNewDirectMessageTextBody(
        text = messageBody,
        modifier = Modifier
            .padding(10.dp),
        onClickUrl = onClickUrl,
        fontColor = CHERRYPIC_TRUE_BLACK,
        fontSize = 13f,
        lineHeight = 22f,
        onDoubleTap = onDoubleTap,
        showMessageMenu = showMessageMenu,
        messageValue = messageValue,
        isMyMessage = false
    )
}
