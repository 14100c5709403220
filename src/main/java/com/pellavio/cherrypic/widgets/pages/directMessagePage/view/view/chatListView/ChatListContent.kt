/*
 * Draws the header over either the empty state or the rooms. The rooms come from the room list
 * view model's LiveData, observed as Compose state, so the screen redraws on each new list. The
 * header only forwards clicks to its callbacks. Rows are added through ChatRoomListContent, which
 * receives openChat and showChatSetting.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

/**
 * The room list's content: a header (back, title, start a chat, search the rooms, DM settings)
 * over the rooms, or the empty text while there are none.
 */
@Composable
internal fun ChatListContent(
    popBack: () -> Unit,
    openSetting: () -> Unit,
    searchUser: () -> Unit,
    colorManager: CherrypicColorManager,
    searchChat: () -> Unit,
    roomListViewModel: RoomListViewModelBase,
    listState: LazyListState,
    viewModel: DirectMessageViewModelBase,
    openChat: (String) -> Unit,
    showChatSetting: (String) -> Unit,
) {
    // Null until the LiveData first emits; a null list is treated like an empty one below.
    val chatRooms = roomListViewModel.chatRoomList.observeAsState()
    Column(Modifier.fillMaxSize()) {
        // The title takes weight 1, which pushes the start-chat text and the two icons to the end
        // of the 56dp bar.
        Row(
            Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CherrypicNewIcon(R.drawable.new_ic_common_back, Modifier.cherrypicClickable(onClick = popBack), size = 24.dp)
            CherrypicNewText(
                text = R.string.direct_message_chat_list_view_title, modifier = Modifier.weight(1f).padding(start = 8.dp),
                color = CHERRYPIC_TRUE_BLACK, fontSize = 18f, lineHeight = 26f
            )
            CherrypicNewText(
                text = R.string.direct_message_search_start_chat_title, modifier = Modifier.cherrypicClickable(onClick = searchUser),
                color = colorManager.transparentButtonFGColor, fontSize = 14f, lineHeight = 20f
            )
            CherrypicNewIcon(R.drawable.new_ic_home_page_search, Modifier.padding(start = 12.dp).cherrypicClickable(onClick = searchChat), size = 24.dp)
            CherrypicNewIcon(R.drawable.new_ic_common_setting, Modifier.padding(start = 12.dp).cherrypicClickable(onClick = openSetting), size = 24.dp)
        }
        // Covers both null and empty lists, so the empty text also shows before the first load
        // arrives.
        if (chatRooms.value.isNullOrEmpty()) {
            Column(Modifier.fillMaxSize().padding(top = 120.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                CherrypicNewText(text = R.string.direct_message_chat_list_view_empty_text_1, color = CHERRYPIC_GRAY_500, fontSize = 16f)
                CherrypicNewText(text = R.string.direct_message_chat_list_view_empty_text_2, color = CHERRYPIC_GRAY_500, fontSize = 14f)
            }
        } else {
            // listState is attached only while rooms exist; the empty branch has no list that uses
            // it.
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                // ChatRoomListContent returns a function on LazyListScope, which is applied to
                // this scope at once to add the room items.
                ChatRoomListContent(chatRooms, viewModel, openChat, showChatSetting)(this)
            }
        }
    }
}
