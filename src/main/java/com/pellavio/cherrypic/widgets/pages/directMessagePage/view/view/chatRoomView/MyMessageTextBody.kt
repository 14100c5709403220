/*
 * Draws the body of a text message the user sent, with 10 dp padding, 13 sp text and 22 sp line
 * height. Double taps, long presses and link clicks go to the callbacks passed in. Tap detection
 * is attached here through detectMyMessageTaps, and the same callbacks are also handed to the
 * shared text body.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.widgets.common.view.text.CherrypicNewDirectMessageTextBody

@Composable
internal fun MyMessageTextBody(
    messageValue: ChatMessageWithEmojis,
    messageMenuVisibility: Boolean,
    colorManager: CherrypicColorManager,
    onClickUrl: (String) -> Unit,
    onDoubleTap: State<() -> Unit>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
) {
    CherrypicNewDirectMessageTextBody(
        messageBody = messageValue.chatMessage.messageBody,
        modifier = Modifier
            .padding(10.dp)
            .pointerInput(Unit) {
                detectMyMessageTaps(onDoubleTap, showMessageMenu, messageValue)
            },
        onClickUrl = onClickUrl,
        color = if (messageMenuVisibility && colorManager.theme == EStickitColorTheme.yellow) {
            colorManager.color100
        } else {
            colorManager.buttonFGColor
        },
        fontSizeSp = 13f,
        lineHeightSp = 22f,
        onDoubleTap = onDoubleTap,
        showMessageMenu = showMessageMenu,
        messageValue = messageValue,
        isMine = true,
    )
}
