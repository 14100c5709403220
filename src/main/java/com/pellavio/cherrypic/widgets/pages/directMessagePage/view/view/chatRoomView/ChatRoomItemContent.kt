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

class ChatRoomItemContent(
    private val items: List<ChatMessageWithEmojis>,
    private val messageList: State<List<ChatMessageWithEmojis>?>,
    private val userDefault: CherrypicUserInfo,
    private val listIsEmpty: State<Boolean>,
    private val scrollState: LazyListState,
    private val viewModel: ChatRoomViewModelBase,
    private val isWatchedTil: State<Long>,
    private val messageMenuVisibility: State<ChatMessageWithEmojis?>,
    private val onClickUrl: (String) -> Unit,
    private val showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    private val onMyMessageMenuItemClick: (ChatMessageWithEmojis, EMenuDirectMessage) -> Unit,
    private val showImage: (ChatMessageWithEmojis, Int) -> Unit,
    private val userValue: DirectMessageUserValue?,
    private val navigateToUserPage: (Long?) -> Unit,
    private val onOtherMessageMenuItemClick: (ChatMessageWithEmojis, EMenuDirectMessage) -> Unit
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]

        val message = item.chatMessage
        val prevTime =
            messageList.value?.getOrNull(index + 1)?.chatMessage
        val prevDate = prevTime?.dateTime?.toChattingRoomDateString()
        val currentDate = message.dateTime.toChattingRoomDateString()
        // The date header is shown only when the next (older) message is on another day.
        val date = when (prevDate == currentDate) {
            false -> currentDate
            true -> null
        }

        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            when (userDefault.isMe(message.messageAuthorId)) {
                true -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        val isUnread = remember(isWatchedTil.value) {
                            derivedStateOf { isWatchedTil.value < message.dateTime }
                        }
                        MyMessageItem(
                            modifier = Modifier.weight(1f, false),
                            message = item,
                            onClickUrl = onClickUrl,
                            showMessageMenu = messageMenuVisibility.value?.chatMessage?.chatMessagePk == message.chatMessagePk,
                            isUnread = isUnread.value,
                            showMenu = showMessageMenu,
                            onMenuItemClick = { onMyMessageMenuItemClick(item, it) },
                            onImageClick = { showImage(item, it) }
                        )
                    }
                    CherrypicNewDebugText(text = "index: $index", modifier = Modifier.align(Alignment.TopEnd))
                }

                false -> {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        OtherMessageItem(
                            modifier = Modifier.weight(1f, false),
                            isReported = item.chatMessage.messageReported,
                            message = item,
                            userValue = userValue,
                            onClickUrl = onClickUrl,
                            showMessageMenu = messageMenuVisibility.value?.chatMessage?.chatMessagePk == message.chatMessagePk,
                            showMenu = showMessageMenu,
                            navigateToUserPage = navigateToUserPage,
                            onMenuItemClick = { onOtherMessageMenuItemClick(item, it) },
                            onImageClick = { showImage(item, it) }
                        )
                    }
                    CherrypicNewDebugText(text = "index: $index", modifier = Modifier.align(Alignment.TopEnd))
                }
            }
            if (listIsEmpty.value.not() && scrollState.isScrollInProgress) {
                viewModel.loadNextPastMessages()
            }
        }
        if (date != null) {
            DateView(date)
            Spacer(Modifier.height(16.dp))
        }
        if (message.prevSkipped) {
            SkipView()
        }
    }
}
