/*
 * Renders the mobile direct-message screen as one full-size view picked from caller-owned state,
 * with an optional bottom sheet of per-room settings. Every State parameter is only read here, and
 * every user action is passed up through a callback, so the caller's state changes are what move
 * the screen from one view to another. Views are chosen in a fixed priority: the global settings
 * view, then the selected chat room (its settings or its conversation), then the chat list or one
 * of the two search views by chat category. The settings bottom sheet is driven separately by a
 * room id and can appear whatever view is chosen.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.pages

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage
import com.pellavio.cherrypic.data.enumData.menu.EMenuChatRoomSetting
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.ChatListView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.ChatSettingListView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomSettingView.ChatRoomSettingView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomMobileView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.directMessageSettingView.DirectMessageSettingMobileView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView.SearchChatView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView.SearchUserToStartChatView

/**
 * Visibility is controlled by pairs of a State and a setter, such as settingVisibility with
 * showSetting, chatRoomSettingVisibility with showChatRoomSetting, and chatSettingVisibility with
 * showChatSetting. Each view closes itself by calling the setter, never by changing the State
 * directly.
 */
@Composable
fun DirectMessageMobilePage(
    popBack: () -> Unit,
    navigateToUserPage: (Long?) -> Unit,
    isWatchedTil: State<Long>,
    onClickUrl: (String) -> Unit,
    chatRoomViewModel: ChatRoomViewModelBase,
    viewModel: DirectMessageViewModelBase,
    roomListViewModel: RoomListViewModelBase,
    roomListScrollState: LazyListState,
    roomListIsViewingPast: State<Boolean>,
    startChattingByUserValue: (DirectMessageUserValue) -> Unit,
    setChatRoomSearchWord: (String) -> Unit,
    setUserSearchWord: (String) -> Unit,
    chatSettingVisibility: State<String?>,
    setMessage: (String) -> Unit,
    sendMessage: () -> Unit,
    showChatSetting: (String?) -> Unit,
    settingVisibility: State<Boolean>,
    showSetting: (Boolean) -> Unit,
    setPushAlarm: (Boolean) -> Unit,
    setFolloweeOnlyDM: (Boolean) -> Unit,
    selectChatRoom: (String) -> Unit,
    clearChatRoom: () -> Unit,
    chatCategory: State<ECategoryDirectMessage>,
    setChatCategory: (ECategoryDirectMessage) -> Unit,
    chatRoomSettingVisibility: State<Boolean>,
    mediaMenuVisibility: State<Boolean>,
    showMediaMenu: (Boolean) -> Unit,
    deleteRecentSearchedUser: (DirectMessageUserValue) -> Unit,
    clearRecentSearchedUser: () -> Unit,
    showChatRoomSetting: (Boolean) -> Unit,
    setFollow: State<((UserEditFollowDataValue)->Unit)?>,
    messageMenuVisibility: State<ChatMessageWithEmojis?>,
    miniImageSelectorVisibility: State<Boolean>,
    showMiniImageSelectorVisibility: (Boolean) -> Unit,
    openImagePickerPopup: () -> Unit,
    imageSelectorViewModel: ImagePickerViewModel,
    selectImage: (Uri) -> Unit,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    failedMessageMenuVisibility: State<DirectMessageDraftValue?>,
    showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
    onFailedMessageMenuItemClick: (EMenuDirectMessage, DirectMessageDraftValue) -> Unit,
    onMyMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    onOtherMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    onClickChatSettingMenu: (EMenuChatRoomSetting, String, Boolean) -> Unit,
    showCanvasView: () -> Unit,
    selectImages: () -> Unit,
    deleteImage: (Uri) -> Unit,
    showImage: (List<String>, Int) -> Unit,
) {

    // Stays null until the room list LiveData first emits a value, and the settings sheet lookup
    // below yields null until then.
    val chatRooms by roomListViewModel.chatRoomList.observeAsState()

    // Room whose settings sheet is open, looked up by the room id held in chatSettingVisibility
    val chatRoomWithUserStates by remember(
        chatRooms,
        chatSettingVisibility.value
    ) {
        // The lookup is rebuilt when either key changes: the room list or the room id. For
        // example, if chatSettingVisibility holds "r1" and the list holds rooms "r0" and "r1", the
        // result is the "r1" room. A null id, or an id not in the list, gives null and hides the
        // sheet.
        derivedStateOf {
            // firstOrNull returns the earliest match, so if the list ever held two entries with
            // the same roomId, only the first would be shown.
            chatRooms?.firstOrNull { it.chatRoom.roomId == chatSettingVisibility.value }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The BackHandler is composed only while the sheet is shown. A back press then clears the
        // room id, which makes the lookup null and removes both the sheet and this handler, so
        // back does not also close the view underneath.
        chatRoomWithUserStates?.let{ chatRoomValue ->
            BackHandler {
                showChatSetting(null)
            }

            // Dismissing the sheet clears the same room id as the back press, so both ways of
            // closing end in the same state.
            CherrypicNewBottomSheet(
                navigateUp = { showChatSetting(null) },
                id = "ChatSettingView_BottomSheet",
            ) {
                // userMap is keyed by the string form of a member id, so a member id of 42 is
                // looked up as "42". The user argument is null when that id has no entry. The menu
                // callback gets the room's id and its notCreated flag along with the chosen item.
                ChatSettingListView(
                    Modifier.fillMaxWidth().padding(horizontal = 26.dp),
                    viewModel.userMap[chatRoomValue.userIds().first().toString()],
                    chatRoomValue.chatRoom,
                    onClickMenu = {
                        onClickChatSettingMenu(
                            it,
                            chatRoomValue.chatRoom.roomId,
                            chatRoomValue.chatRoom.notCreated
                        )
                    },
                )
            }
        }

        // This is remembered before the branch chain, so it stays in composition while other views
        // replace ChatListView. Returning to the chat list therefore restores its scroll position.
        val chatListScrollState = rememberLazyListState()

        // This is the room-with-users data for the selected room. It can still be null while
        // selectedChatRoom is already set.
        val selectedChatRoomWithUserStates by chatRoomViewModel.selectedChatRoomWithUserStates.observeAsState()

        // The order of this chain is the priority: while settingVisibility is true, a selected
        // room or the chat category has no visible effect.
        if (settingVisibility.value) {
            DirectMessageSettingMobileView(
                Modifier.fillMaxSize(),
                popBack = { showSetting(false) },
                navigateToProfileSetting = {
                    showSetting(false)
                },
                setPushAlarm = setPushAlarm,
                setFolloweeOnlyDM = setFolloweeOnlyDM,
                viewModel = viewModel,
            )
        }
        else if (chatRoomViewModel.selectedChatRoom.value != null) {
            // The branch is entered on selectedChatRoom, but the content needs the observed room
            // data. Until that data arrives, nothing is drawn in this space.
            selectedChatRoomWithUserStates?.let {
                val chatRoom = it.chatRoom
                // The first member id is treated as the other participant. It is used for the user
                // shown in both the room settings view and the conversation view.
                val chatRoomMembers = it.userIds()

                // Room settings take the place of the conversation while the flag is set, and
                // navigateUp clears the flag to bring the conversation back. Menu items go to the
                // same onClickChatSettingMenu handler as the bottom sheet, with this room's id and
                // notCreated flag.
                if(chatRoomSettingVisibility.value){
                    ChatRoomSettingView(
                        modifier = Modifier.fillMaxSize(),
                        navigateUp = { showChatRoomSetting(false) },
                        user = chatRoomMembers.firstOrNull()?.let { userId -> viewModel.userMap[userId.toString()] },
                        chatRoomWithUserStates = it,
                        setFollow = setFollow,
                        navigateToUserPage = {
                            navigateToUserPage(chatRoomMembers.firstOrNull()?.let { userId -> viewModel.userMap[userId.toString()]?.userId })
                        },
                        onClickItem = {
                            onClickChatSettingMenu(
                                it,
                                chatRoom.roomId,
                                chatRoom.notCreated
                            )
                        }
                    )
                } else {
                    // Leaving the conversation calls clearChatRoom instead of a navigation pop.
                    // Once the selected room is cleared, the chain falls through to whichever chat
                    // category view is current. isWatchedTil is passed on as roomList.
                    ChatRoomMobileView(
                        Modifier.fillMaxSize(),
                        chatRoomViewModel = chatRoomViewModel,
                        roomListViewModel = roomListViewModel,
                        roomListScrollState = roomListScrollState,
                        chatRoomIsViewingItemPast = roomListIsViewingPast,
                        roomList = isWatchedTil,
                        popBack = clearChatRoom,
                        navigateToUserPage = navigateToUserPage,
                        onClickUrl = onClickUrl,
                        setMessage = setMessage,
                        sendMessage = sendMessage,
                        user = chatRoomMembers.firstOrNull()?.let { userId -> viewModel.userMap[userId.toString()] },
                        showChatRoomSettings = { showChatRoomSetting(true) },
                        messageMenuVisibility = messageMenuVisibility,
                        showMessageMenu = showMessageMenu,
                        mediaMenuVisibility = mediaMenuVisibility,
                        miniImageSelectorVisibility = miniImageSelectorVisibility,
                        showMiniImageSelectorVisibility = showMiniImageSelectorVisibility,
                        openImagePickerPopup = openImagePickerPopup,
                        imageSelectorViewModel = imageSelectorViewModel,
                        selectImage = selectImage,
                        showMediaMenu = showMediaMenu,
                        showCanvasView = showCanvasView,
                        selectImages = selectImages,
                        deleteImage = deleteImage,
                        failedMessageMenuVisibility = failedMessageMenuVisibility,
                        showFailedMessageMenu = showFailedMessageMenu,
                        onFailedMessageMenuItemClick = onFailedMessageMenuItemClick,
                        onMyMessageMenuItemClick = onMyMessageMenuItemClick,
                        onOtherMessageMenuItemClick = onOtherMessageMenuItemClick,
                        showImage = showImage,
                    )
                }
            }
        }
        else if (chatCategory.value == ECategoryDirectMessage.CHAT_LIST
        ) {
            // The search actions only change the chat category, and the chain then swaps in the
            // matching search view. openChat selects a room, which takes priority over this branch
            // on the next composition. popBack is the only path here that leaves the page itself.
            ChatListView(
                Modifier
                    .fillMaxSize()
                ,
                listState = chatListScrollState,
                viewModel = viewModel,
                roomListViewModel = roomListViewModel,
                popBack = popBack,
                openSetting = { showSetting(true) },
                searchUser = { setChatCategory(ECategoryDirectMessage.SEARCH_USER) },
                searchChat = { setChatCategory(ECategoryDirectMessage.SEARCH_CHAT) },
                openChat = selectChatRoom,
                showChatSetting = showChatSetting
            )
        }
        else if (chatCategory.value == ECategoryDirectMessage.SEARCH_USER)
            // Both search views go back by resetting the category to CHAT_LIST. If the category
            // holds any value other than the three checked here, nothing is drawn in this space.
            SearchUserToStartChatView(
                modifier = Modifier
                    .fillMaxSize(),
                viewModel = viewModel,
                deleteRecentSearchedUser = deleteRecentSearchedUser,
                clearRecentSearchedUser = clearRecentSearchedUser,
                setSearchWord = setUserSearchWord,
                startChattingByUserValue = startChattingByUserValue,
                popBack = { setChatCategory(ECategoryDirectMessage.CHAT_LIST) },
            )
        else if (chatCategory.value == ECategoryDirectMessage.SEARCH_CHAT)
            // This view shares openChat and showChatSetting with the chat list, so opening a room
            // or its settings sheet from search results follows the same path as from the list.
            SearchChatView(
                modifier = Modifier
                    .fillMaxSize(),
                roomListViewModel = roomListViewModel,
                viewModel = viewModel,
                setSearchWord = setChatRoomSearchWord,
                popBack = { setChatCategory(ECategoryDirectMessage.CHAT_LIST) },
                openChat = selectChatRoom,
                showChatSetting = showChatSetting,
            )
    }
}
