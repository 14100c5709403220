/*
 * Shows the direct-message chat list screen on a true-white surface. It fetches the color manager
 * once and passes it, with the scroll state, both view models and all six callbacks unchanged, to
 * ChatListContent inside a BoxWithConstraints.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase

@Composable
fun ChatListView(
    modifier: Modifier,
    listState: LazyListState,
    viewModel: DirectMessageViewModelBase,
    roomListViewModel: RoomListViewModelBase,
    popBack: () -> Unit,
    openSetting: () -> Unit,
    searchUser: () -> Unit,
    searchChat: () -> Unit,
    openChat: (String) -> Unit,
    showChatSetting: (String) -> Unit
) {
    // Read once per composition and handed down as colorManager, so children share this instance.
    val colors = getColorManager()

    // Modifier.then(modifier) yields the caller's modifier, so its size and padding rules apply to
    // the surface.
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        backgroundColor = CHERRYPIC_TRUE_WHITE
    ) {
        BoxWithConstraints {

            ChatListContent(
                popBack = popBack,
                openSetting = openSetting,
                searchUser = searchUser,
                colorManager = colors,
                searchChat = searchChat,
                roomListViewModel = roomListViewModel,
                listState = listState,
                viewModel = viewModel,
                openChat = openChat,
                showChatSetting = showChatSetting,
            )
        }
    }
}
