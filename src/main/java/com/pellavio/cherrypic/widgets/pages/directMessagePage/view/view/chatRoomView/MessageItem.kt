/*
 * Draws one chat message as a bubble for either side: the signed-in user's on the right, and the
 * other user's on the left with their profile and name. Both sides pass the message to
 * MessageBody, which picks the body by the deleted flag and then the message type. Each side then
 * shows the like count and the message menu. A long press on an image or canvas body passes the
 * message to showMenu, and the menu's visibility comes back in as showMessageMenu; entry clicks go
 * to onMenuItemClick. Double taps reach the bodies as State, so the current action is used.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.likePressed
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * The signed-in user's message, on the right: its body (text, images, canvas, or the deleted or
 * unknown-type text), "unread" while the other user hasn't seen it, the like it got, and its menu
 * (copy or download, delete) while showMessageMenu holds.
 */
@Composable
fun MyMessageItem(
    modifier: Modifier,
    message: ChatMessageWithEmojis,
    onClickUrl: (String) -> Unit,
    showMessageMenu: Boolean,
    isUnread: Boolean,
    showMenu: (ChatMessageWithEmojis?) -> Unit,
    onMenuItemClick: (EMenuDirectMessage) -> Unit,
    onImageClick: (Int) -> Unit,
) {
    val colorManager = getColorManager()
    // Own messages do nothing on a double tap; the empty lambda still goes in a State because
    // MessageBody takes the action that way.
    val onDoubleTap = rememberUpdatedState {}
    Column(modifier.padding(vertical = 4.dp), horizontalAlignment = Alignment.End) {
        Row(verticalAlignment = Alignment.Bottom) {
            // Bottom-aligned with the bubble, to its left, while isUnread holds.
            if (isUnread) CherrypicNewText(
                text = R.string.direct_message_message_status_unread, modifier = Modifier.padding(end = 4.dp),
                color = colorManager.color700, fontSize = 10f
            )
            CherrypicNewSurface(shape = RoundedCornerShape(12.dp), color = colorManager.buttonColor) {
                MessageBody(message, showMessageMenu, onClickUrl, onDoubleTap, showMenu, onImageClick, isMine = true)
            }
        }
        // Draws nothing when the message has no emojis.
        LikeMark(message)
        // Text messages offer COPY and others DOWNLOAD, followed by DELETE.
        MessageMenu(
            menuVisibility = showMessageMenu,
            menuItems = listOf(copyOrDownload(message), EMenuDirectMessage.DELETE),
            onMessageClick = MyMessageMenuOpener(showMenu),
            onClick = onMenuItemClick,
        )
    }
}

/**
 * The other user's message, on the left: their profile (opens their page) and name, the body,
 * the like, and its menu (copy or download, like or unlike, report); a double tap likes it.
 */
@Composable
fun OtherMessageItem(
    modifier: Modifier,
    isReported: Boolean,
    message: ChatMessageWithEmojis,
    userValue: DirectMessageUserValue?,
    onClickUrl: (String) -> Unit,
    showMessageMenu: Boolean,
    showMenu: (ChatMessageWithEmojis?) -> Unit,
    navigateToUserPage: (Long?) -> Unit,
    onMenuItemClick: (EMenuDirectMessage) -> Unit,
    onImageClick: (Int) -> Unit,
) {
    // One entry serves both the menu and the double tap: a liked message offers SET_LIKE_OFF, and
    // an unliked one offers SET_LIKE_ON.
    val like = if (message.likePressed()) EMenuDirectMessage.SET_LIKE_OFF else EMenuDirectMessage.SET_LIKE_ON
    // rememberUpdatedState makes the State point at the lambda from the latest composition. After
    // the like flips, a double tap sends the new entry even though the body's gesture detector was
    // not restarted.
    val onDoubleTap = rememberUpdatedState { onMenuItemClick(like) }
    Row(modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
        // The profile click passes null when userValue is null.
        StickitUserProfile(
            stickitProfile = userValue?.profile, defaultSize = 32.dp,
            modifier = Modifier.cherrypicClickable { navigateToUserPage(userValue?.userId) },
        )
        Spacer(Modifier.width(8.dp))
        Column {
            // An unknown user gets an empty name here, unlike the room header's fallback string;
            // long names are cut with an ellipsis.
            CherrypicNewText(text = userValue?.userName.orEmpty(), color = CHERRYPIC_GRAY_500, fontSize = 12f, maxLines = 1, overflow = TextOverflow.Ellipsis)
            CherrypicNewSurface(shape = RoundedCornerShape(12.dp), color = CHERRYPIC_TRUE_WHITE) {
                MessageBody(message, showMessageMenu, onClickUrl, onDoubleTap, showMenu, onImageClick, isMine = false)
            }
            LikeMark(message)
            // Three entries in order: copy or download, the like toggle, and report; report
            // becomes REPORT_FINISHED once isReported holds. Dismissing passes null to showMenu.
            MessageMenu(
                menuVisibility = showMessageMenu,
                menuItems = listOf(
                    copyOrDownload(message), like,
                    if (isReported) EMenuDirectMessage.REPORT_FINISHED else EMenuDirectMessage.REPORT,
                ),
                onMessageClick = { showMenu(null) },
                onClick = onMenuItemClick,
            )
        }
    }
}

/**
 * Only text gets COPY; image, canvas and any other type get DOWNLOAD.
 */
private fun copyOrDownload(message: ChatMessageWithEmojis) =
    if (message.chatMessage.messageType == ETypeDirectMessageMessage.text) EMenuDirectMessage.COPY else EMenuDirectMessage.DOWNLOAD

/**
 * Chooses the body for one message; isMine only matters in the text case.
 */
@Composable
private fun MessageBody(
    message: ChatMessageWithEmojis,
    menuVisibility: Boolean,
    onClickUrl: (String) -> Unit,
    onDoubleTap: State<() -> Unit>,
    showMenu: (ChatMessageWithEmojis?) -> Unit,
    onImageClick: (Int) -> Unit,
    isMine: Boolean,
) {
    val colorManager = getColorManager()
    val chatMessage = message.chatMessage
    // Checked before the type, so a deleted message of any type shows only the deleted text.
    if (chatMessage.messageDeleted) return MessageItemDeletedText(colorManager)()
    // Unknown types fall to the last branch on both sides, drawn with the menu state and the
    // colors.
    when (chatMessage.messageType) {
        ETypeDirectMessageMessage.text ->
            if (isMine) MyMessageTextBody(message, menuVisibility, colorManager, onClickUrl, onDoubleTap, showMenu)
            else OtherMessageBody(message, onClickUrl, onDoubleTap, showMenu)
        // BoxWithConstraints measures the available width: over 332dp gives three columns,
        // otherwise two, so 360dp gives 3 and 300dp gives 2. A long press on any image opens this
        // message's menu.
        ETypeDirectMessageMessage.image -> BoxWithConstraints {
            ImageMessageBody(
                chatMessage.messageBody.split(","), menuVisibility, if (maxWidth > 332.dp) 3 else 2,
                onDoubleTap, { showMenu(message) }, onImageClick,
            )
        }
        // The body string is the drawing's image model; a tap opens it as image 0, and a long
        // press opens the menu.
        ETypeDirectMessageMessage.canvas -> CanvasMessageBody(
            chatMessage.messageBody, menuVisibility, onDoubleTap, { onImageClick(0) }, { showMenu(message) },
        )
        else -> MyMessageUnknownTypeBody(menuVisibility, colorManager)
    }
}

@Composable
private fun LikeMark(message: ChatMessageWithEmojis) {
    // Returns before drawing anything when there are no emojis; otherwise the count shown is the
    // number of emojis, for example 3.
    if (message.emojis.isEmpty()) return
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        CherrypicNewIcon(R.drawable.all_like_button, size = 16.dp)
        CherrypicNewText(text = message.emojis.size.toString(), color = CHERRYPIC_GRAY_500, fontSize = 10f)
    }
}
