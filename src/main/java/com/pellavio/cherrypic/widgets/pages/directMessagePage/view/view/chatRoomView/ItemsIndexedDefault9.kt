package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.date.epochSecond.toChattingRoomDateString
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText

private class ItemsIndexedDefault9(
    private val items: List<ChatMessageWithEmojis>,
    private val messageList: State<List<ChatMessageWithEmojis>?>,
    private val userDefault: CherrypicUserInfo,
    private val listIsEmpty: State<Boolean>,
    private val scrollState: LazyListState,
    private val viewModel: ChatRoomViewModelBase,
    private val isWatchedTil: State<Long>,
    private val messageMenuVisibility: State<ChatMessageWithEmojis?>,
    private val onClickUrl: (String) -> Unit,
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val onMyMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    private val showImage: (imageIndex: Int, ChatMessageWithEmojis) -> Unit,
    private val userValue: DirectMessageUserValue,
    private val navigateToUserPage: (userId: String) -> Unit,
    private val onOtherMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemsModifier: LazyItemScope, index: Int) {
        val messageData = items[index]
        val chatMessage = messageData.chatMessage
        // The list is newest first, so index + 1 is the message just before this one in time, and
        // it is read from messageList rather than items.
        val prevMessage = messageList.value
            ?.getOrNull(index + 1)
            ?.chatMessage
        val prevMessageDate = prevMessage?.let { toChattingRoomDateString(it.dateTime) }

        // A header is shown only when this message's date string differs from the next-older
        // message, or when there is no older one.
        val dateHeader = run {
            // True when both messages fall on the same date string, despite the name.
            val isTimeChanged = prevMessageDate == toChattingRoomDateString(chatMessage.dateTime)
            if (prevMessage != null && isTimeChanged)
                null
            else
                toChattingRoomDateString(chatMessage.dateTime)
        }

        Box(
            modifier = Modifier.padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (userDefault.isMe(chatMessage.messageAuthorId)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Recreated whenever the watched-until time changes; a message is unread only
                    // when its time is strictly later, so an equal time counts as read.
                    val unread = remember(
                        isWatchedTil.value
                    ) {
                        derivedStateOf { chatMessage.dateTime > isWatchedTil.value }
                    }
                    // Weights 1 to 2.2 push own messages to the right, and fill = false lets a
                    // short bubble stay narrower than its share.
                    Spacer(modifier = Modifier.weight(1f))
                    MyMessageItem(
                        modifier = Modifier.weight(2.2f, fill = false),
                        messageData = messageData,
                        isMenuShow = messageMenuVisibility.value?.let { it.chatMessage.chatMessagePk == chatMessage.chatMessagePk } ?: false,
                        isUnread = unread.value,
                        onClickUrl = onClickUrl,
                        onChatMessageLongClick = showMessageMenu,
                        onMenuItemClick = { menu -> onMyMessageMenuItemClick(menu, messageData) },
                        onClickImage = { imageIndex -> showImage(imageIndex, messageData) },
                    )
                }
                CherrypicNewDebugText(
                    text = "index: $index",
                    modifier = Modifier
                        .align(Alignment.TopEnd),
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    OtherMessageItem(
                        modifier = Modifier.weight(2.2f, fill = false),
                        isReported = messageData.chatMessage.messageReported,
                        messageData = messageData,
                        userValue = userValue,
                        onClickUrl = onClickUrl,
                        isMenuShow = messageMenuVisibility.value?.let { it.chatMessage.chatMessagePk == chatMessage.chatMessagePk } ?: false,
                        onChatMessageLongClick = showMessageMenu,
                        onUserClick = navigateToUserPage,
                        onMenuItemClick = { menu -> onOtherMessageMenuItemClick(menu, messageData) },
                        onClickImage = { imageIndex -> showImage(imageIndex, messageData) },
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                CherrypicNewDebugText(
                    text = "index: $index",
                    modifier = Modifier
                        .align(Alignment.TopStart),
                )
            }

            // Each item composed while the list is non-empty and scrolling asks for older
            // messages, so several calls can happen during one scroll.
            if (listIsEmpty.value.not() && scrollState.isScrollInProgress) {
                viewModel.loadNextPastMessages()
            }
        }

        // The header is emitted after the bubble, which in a reversed list places it above the
        // message on screen.
        dateHeader?.let {
            DateView(dateHeader = it)
            Spacer(modifier = Modifier.height(height = 16.dp))
        }

        // Marks a gap in the loaded history just before this message.
        if (chatMessage.prevSkipped) {
            SkipView()
        }
    }
}
