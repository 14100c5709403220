/*
 * Builds the full-screen chat search page: a white surface holding a search row above a lazy list
 * of matching chat rooms. SearchChatView clears the search word once, while the base composable
 * reports it as not yet initialized. It routes the system back press to popBack and passes every
 * callback into SearchChatSurfaceContent. The result list observes the room list view model's
 * searchedChatRoomList LiveData, so the list recomposes whenever that data changes.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModelBase

@Composable
fun SearchChatView(
    modifier: Modifier,
    roomListViewModel: RoomListViewModelBase,
    viewModel: DirectMessageViewModelBase,
    setSearchWord: (String) -> Unit,
    popBack: () -> Unit,
    openChat: (String) -> Unit,
    showChatSetting: (String) -> Unit,
) {
    // The effect is keyed on initValue, so it reruns whenever that value changes, and the guard
    // limits the reset to runs where it is false.
    CherrypicComposableBase { initValue, setInit ->
        LaunchedEffect(initValue) {
            // 未初期化なら検索ワードを空にして初期化済みにする
            if (!initValue) {
                setSearchWord("")
                setInit()
            }
        }
        // Enabled unconditionally, so while this screen is composed, back always goes through
        // popBack.
        BackHandler(true) {
            popBack()
        }

        CherrypicNewSurface(
            modifier = Modifier.then(modifier),
            color = CHERRYPIC_TRUE_WHITE,
            contentComposable = SearchChatSurfaceContent(
                popBack,
                setSearchWord,
                roomListViewModel,
                viewModel,
                openChat,
                showChatSetting
            )
        )
    }
}

/**
 * Returns a lambda instead of emitting UI directly, so it can be passed as the surface's
 * contentComposable.
 */
private fun SearchChatSurfaceContent(
    popBack: () -> Unit,
    setSearchWord: (String) -> Unit,
    roomListViewModel: RoomListViewModelBase,
    viewModel: DirectMessageViewModelBase,
    openChat: (String) -> Unit,
    showChatSetting: (String) -> Unit,
): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                // The row content object is built on each recomposition and invoked immediately.
                SearchChatRowContent(roomListViewModel, setSearchWord)()
            }
            // 検索ワードのクリア
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clickable(onClick = SearchChatClearAction(setSearchWord))
            )
        }
        // With no initial value, observeAsState holds null until the LiveData emits, so
        // SearchResultsContent gets a possibly-null state.
        val searchedChatRoomList = roomListViewModel.searchedChatRoomList.observeAsState()
        LazyColumn(Modifier.fillMaxSize()) {
            // SearchResultsContent returns a function that takes the list scope, called here with
            // this.
            SearchResultsContent(searchedChatRoomList, viewModel, openChat, showChatSetting)(this)
        }
    }
}
