/*
 * Lays out the tablet direct-message screen as a fixed-width left pane, a divider and a right pane
 * that fills the remaining width, with an optional chat-setting popup drawn over both. The left
 * pane switches between the room list, user search and chat search according to chatCategory. The
 * right pane shows the DM settings, the selected room's settings, the selected room's conversation
 * or an empty placeholder. All of these choices are read from State values passed in by the
 * caller, and every change goes back out through the supplied callbacks, so the function holds no
 * state of its own apart from derived values. A non-null chatSettingVisibility room id opens the
 * popup, and clearing it to null closes it.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.pages

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage
import com.pellavio.cherrypic.data.enumData.menu.EMenuChatRoomSetting
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_077
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_186
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_200
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.ChatListView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.ChatSettingListView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomSettingView.ChatRoomSettingView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomTabletView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.directMessageSettingView.DirectMessageSettingTabletView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.fakeDialogBg.FakeDialogBg
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView.SearchChatView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView.SearchUserToStartChatView

/**
 * Stateless host: each visibility State is paired with a show or set callback, and the caller must
 * update the State when that callback runs, or the layout will not change. Null-valued states such
 * as chatSettingVisibility, messageMenuVisibility and failedMessageMenuVisibility use null to mean
 * closed and a value to mean open for that item.
 */
@Composable
fun DirectMessageTabletPage(
    popBack: () -> Unit,
    navigateToUserPage: (Long?) -> Unit,
    isWatchedTil: State<Long>,
    chatRoomViewModel: ChatRoomViewModelBase,
    roomListViewModel: RoomListViewModelBase,
    viewModel: DirectMessageViewModelBase,
    setChatRoomSearchWord: (String) -> Unit,
    setUserSearchWord: (String) -> Unit,
    onClickUrl: (String) -> Unit,
    startChattingByUserValue: (DirectMessageUserValue) -> Unit,
    chatSettingVisibility: State<String?>,//chatRoomId 삽입
    showChatSetting: (String?) -> Unit,
    settingVisibility: State<Boolean>,
    showSetting: (Boolean) -> Unit,
    setPushAlarm: (Boolean) -> Unit,
    setFolloweeOnlyDM: (Boolean) -> Unit,
    deleteRecentSearchedUser: (DirectMessageUserValue) -> Unit,
    clearRecentSearchedUser: () -> Unit,
    selectChatRoom: (String) -> Unit,
    clearChatRoom: () -> Unit,
    chatCategory: State<ECategoryDirectMessage>,
    setFollow: State<((UserEditFollowDataValue) -> Unit)?>,
    setChatCategory: (ECategoryDirectMessage) -> Unit,
    chatRoomSettingVisibility: State<Boolean>,
    showChatRoomSetting: (Boolean) -> Unit,
    messageMenuVisibility: State<ChatMessageWithEmojis?>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    mediaMenuVisibility: State<Boolean>,
    showMediaMenu: (Boolean) -> Unit,
    failedMessageMenuVisibility: State<DirectMessageDraftValue?>,
    showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
    onFailedMessageMenuItemClick: (EMenuDirectMessage, DirectMessageDraftValue) -> Unit,
    onMyMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    onOtherMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    setMessage: (String) -> Unit,
    sendMessage: () -> Unit,
    onClickChatSettingMenu: (EMenuChatRoomSetting, String, Boolean) -> Unit,//roomId 삽입
    showCanvasView: () -> Unit,
    selectImages: () -> Unit,
    deleteImage: (Uri) -> Unit,
    showImage: (imageUrls: List<String>, index: Int) -> Unit,
    roomListScrollState: LazyListState,
    roomListIsViewingPast: State<Boolean>,
) {
    // True whenever a chat room id is set for the setting popup. Wrapping it in derivedStateOf
    // means readers recompose only when the open or closed result flips, not each time the id
    // changes from one room to another.
    val fakeDialogVisibility = remember {
        derivedStateOf {
            chatSettingVisibility.value != null
        }
    }

    // Children of this Box are stacked in declaration order: the two-pane row at the bottom, then
    // the dimming backdrop, then the popup card on top.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Left pane, fixed at 344dp wide; the right pane takes all of the width left over
            // after it and the 1dp divider.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(344.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only three categories have a view here; any other ECategoryDirectMessage value
                // leaves the left pane empty while the right pane still renders.
                when (chatCategory.value) {
                    // The list state is remembered inside this branch, so it is discarded when the
                    // category changes, and the room list returns at the top after a search is
                    // closed.
                    ECategoryDirectMessage.CHAT_LIST -> ChatListView(
                        modifier = Modifier.fillMaxSize(),
                        listState = rememberLazyListState(),
                        viewModel = viewModel,
                        roomListViewModel = roomListViewModel,
                        popBack = popBack,
                        openSetting = { showSetting.invoke(true) },
                        searchUser = { setChatCategory.invoke(ECategoryDirectMessage.SEARCH_USER) },
                        searchChat = { setChatCategory.invoke(ECategoryDirectMessage.SEARCH_CHAT) },
                        openChat = selectChatRoom,
                        showChatSetting = showChatSetting
                    )

                    // Back from user search returns the left pane to CHAT_LIST instead of leaving
                    // the page; page-level popBack is used only by the room list.
                    ECategoryDirectMessage.SEARCH_USER -> SearchUserToStartChatView(
                        modifier = Modifier.fillMaxSize(),
                        viewModel = viewModel,
                        deleteRecentSearchedUser = deleteRecentSearchedUser,
                        clearRecentSearchedUser = clearRecentSearchedUser,
                        setSearchWord = setUserSearchWord,
                        startChattingByUserValue = startChattingByUserValue,
                        popBack = { setChatCategory.invoke(ECategoryDirectMessage.CHAT_LIST) }
                    )

                    // Chat search opens rooms and room setting popups through the same callbacks
                    // as the room list, so a result behaves like a list entry.
                    ECategoryDirectMessage.SEARCH_CHAT -> SearchChatView(
                        modifier = Modifier.fillMaxSize(),
                        roomListViewModel = roomListViewModel,
                        viewModel = viewModel,
                        setSearchWord = setChatRoomSearchWord,
                        popBack = { setChatCategory.invoke(ECategoryDirectMessage.CHAT_LIST) },
                        openChat = selectChatRoom,
                        showChatSetting = showChatSetting
                    )

                    else -> {}
                }
            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                thickness = 1.dp,
                color = CHERRYPIC_GRAY_186
            )
            // Right pane, shown in priority order: the DM settings if open, otherwise the selected
            // room's settings or conversation, otherwise a centred empty icon.
            Box(
                modifier = Modifier
                    .fillMaxHeight().weight(1f)
                    .background(CHERRYPIC_GRAY_077),
                contentAlignment = Alignment.TopStart,
            ) {
                // The LiveData is observed with no initial value, so this reads null until the
                // view model emits, and the empty icon shows until then.
                val selectedChatRoomWithUserStateState =
                    chatRoomViewModel.selectedChatRoomWithUserStates.observeAsState()
                val selectedChatRoomWithUserState = selectedChatRoomWithUserStateState.value
                // The settings screen takes priority over any selected room; the room stays
                // selected underneath and reappears when showSetting(false) is called.
                if (settingVisibility.value) {
                    // Both back and logout simply close the settings panel here; any other logout
                    // effect must come from the view model or callbacks.
                    DirectMessageSettingTabletView(
                        modifier = Modifier.fillMaxSize(),
                        onClickBack = { showSetting.invoke(false) },
                        viewModel = viewModel,
                        onClickLogout = { showSetting.invoke(false) },
                        setPushAlarm = setPushAlarm,
                        setFolloweeOnlyDM = setFolloweeOnlyDM,
                    )
                } else {
                    if (selectedChatRoomWithUserState != null) {
                        // The room's peer is the first id from userIds(), looked up in
                        // viewModel.userMap by its string form; roomUser is null when the room has
                        // no ids or the id is not in the map.
                        val room = selectedChatRoomWithUserState.chatRoom
                        val userIds = selectedChatRoomWithUserState.userIds()
                        val roomUser = userIds.firstOrNull()?.let { viewModel.userMap.get(it.toString()) }
                        // The room settings replace the conversation in the same pane instead of
                        // being pushed on top of it; navigating up only clears the flag.
                        if (chatRoomSettingVisibility.value) {
                            ChatRoomSettingView(
                                modifier = Modifier.fillMaxSize(),
                                navigateUp = { showChatRoomSetting.invoke(false) },
                                user = roomUser,
                                chatRoomWithUserStates = selectedChatRoomWithUserState,
                                setFollow = setFollow,
                                navigateToUserPage = {
                                    val userId = userIds.firstOrNull()?.toString()
                                    val user = if (userId == null) null else viewModel.userMap.get(userId)
                                    navigateToUserPage.invoke(user?.userId)
                                },
                                onClickItem = { value ->
                                    onClickChatSettingMenu.invoke(value, room.roomId, room.notCreated)
                                },
                            )
                        } else {
                            // Back from the conversation clears the selected room, which brings
                            // back the empty placeholder on the right; the left pane stays as it
                            // is.
                            ChatRoomTabletView(
                                modifier = Modifier.fillMaxSize(),
                                chatRoomViewModel = chatRoomViewModel,
                                roomListViewModel = roomListViewModel,
                                roomListScrollState = roomListScrollState,
                                chatRoomIsViewingItemPast = roomListIsViewingPast,
                                roomList = isWatchedTil,
                                popBack = clearChatRoom,
                                onClickUrl = onClickUrl,
                                navigateToUserPage = navigateToUserPage,
                                setMessage = setMessage,
                                sendMessage = sendMessage,
                                user = roomUser,
                                showChatRoomSettings = { showChatRoomSetting.invoke(true) },
                                messageMenuVisibility = messageMenuVisibility,
                                showMessageMenu = showMessageMenu,
                                mediaMenuVisibility = mediaMenuVisibility,
                                showMediaMenu = showMediaMenu,
                                failedMessageMenuVisibility = failedMessageMenuVisibility,
                                showFailedMessageMenu = showFailedMessageMenu,
                                onFailedMessageMenuItemClick = onFailedMessageMenuItemClick,
                                onMyMessageMenuItemClick = onMyMessageMenuItemClick,
                                onOtherMessageMenuItemClick = onOtherMessageMenuItemClick,
                                showCanvasView = showCanvasView,
                                selectImages = selectImages,
                                deleteImage = deleteImage,
                                showImage = showImage
                            )
                        }
                    } else {
                        // Placeholder shown when settings are closed and no room is selected; it
                        // is centred in the right pane and tinted light gray.
                        CherrypicNewIcon(
                            anse.yeeun.stickit.ui.R.drawable.all_stickit_empty,
                            modifier = Modifier.align(Alignment.Center),
                            width = 80.dp,
                            height = 80.dp,
                            tint = CHERRYPIC_GRAY_200
                        )
                    }
                }
            }
        }
        // The backdrop covers both panes. Tapping it clears the popup id to null, which removes
        // this backdrop and the popup together, because both depend on that single value.
        if (fakeDialogVisibility.value) {
            FakeDialogBg(
                modifier = Modifier.fillMaxSize(),
                onClick = { showChatSetting.invoke(null) },
            )
        }
        // Finds the full room entry for the popup by matching chatSettingVisibility against the
        // room list's roomId values.
        val chatRoomListState = roomListViewModel.chatRoomList.observeAsState()
        // Keyed on both the list and the id, so a new list emission or a different id rebuilds the
        // lookup. Example: id "r1" with rooms r0 and r1 in the list gives r1; a null id or an
        // empty list gives null. If the id is set but no room matches, the backdrop still shows
        // without a popup.
        val selectedChatRoom = remember(chatRoomListState.value, chatSettingVisibility.value) {
            derivedStateOf {
                val chatRooms = chatRoomListState.value
                if (chatRooms == null) null else chatRooms.find {
                    it.chatRoom.roomId == chatSettingVisibility.value
                }
            }
        }
        val currentSelectedChatRoom = selectedChatRoom.value
        // The popup is drawn only when a matching room was found; the value is read once into a
        // local so that the lambdas below capture that room.
        if (currentSelectedChatRoom != null) {
            BackHandler(false) {
                showChatSetting.invoke(null)
            }
            // Full-size layer used only to place the card; it has no click handling of its own.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Card anchored at the bottom-left of the page, at least 316dp wide and inset 28dp
                // from the left and 58dp from the bottom. The empty click handler gives the card
                // its own touch target, so taps on it are not taken by the backdrop, which would
                // close the popup.
                CherrypicNewSurface(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .widthIn(min = 316.dp)
                        .padding(start = 28.dp, bottom = 58.dp)
                        .cherrypicClickable {},
                    shape = RoundedCornerShape(21.dp),
                    color = CHERRYPIC_TRUE_WHITE,
                    content = {
                        ChatSettingListView(
                            modifier = Modifier.padding(horizontal = 26.dp),
                            userValue = viewModel.userMap.get(currentSelectedChatRoom.userIds().first().toString()),
                            chatRoomValue = currentSelectedChatRoom.chatRoom,
                            onClickMenu = { menu ->
                                onClickChatSettingMenu.invoke(
                                    menu,
                                    currentSelectedChatRoom.chatRoom.roomId,
                                    currentSelectedChatRoom.chatRoom.notCreated
                                )
                            }
                        )
                    }
                )
            }
        }
    }
}
