/*
 * Builds the chat room screen for phone and tablet from one private layout, ChatRoomContent. Both
 * public views pass their arguments straight through and differ only in the slot composed above
 * the input bar: it holds the mini image selector on a phone and nothing on a tablet. The layout
 * observes two LiveData streams from the view model, the message list and the selected room, and
 * reads the failed, sending, image and draft values from it directly. It changes no state itself:
 * back, header, menu, media and input actions all leave through callbacks, and which menu is open
 * comes in as State values.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModelBase

/**
 * A chat room on a phone: the header (back, the other user, room settings), the messages (newest
 * at the bottom, with the sending and failed ones), the images picked to send, the media menu
 * (canvas, images), the mini image selector, and the input bar; a blocked room shows why instead.
 */
@Composable
fun ChatRoomMobileView(
    modifier: Modifier,
    chatRoomViewModel: ChatRoomViewModelBase,
    roomListViewModel: RoomListViewModelBase,
    roomListScrollState: LazyListState,
    chatRoomIsViewingItemPast: State<Boolean>,
    roomList: State<Long>,
    popBack: () -> Unit,
    navigateToUserPage: (Long?) -> Unit,
    onClickUrl: (String) -> Unit,
    setMessage: (String) -> Unit,
    sendMessage: () -> Unit,
    user: DirectMessageUserValue?,
    showChatRoomSettings: () -> Unit,
    messageMenuVisibility: State<ChatMessageWithEmojis?>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    mediaMenuVisibility: State<Boolean>,
    miniImageSelectorVisibility: State<Boolean>,
    showMiniImageSelectorVisibility: (Boolean) -> Unit,
    openImagePickerPopup: () -> Unit,
    imageSelectorViewModel: ImagePickerViewModel,
    selectImage: (Uri) -> Unit,
    showMediaMenu: (Boolean) -> Unit,
    showCanvasView: () -> Unit,
    selectImages: () -> Unit,
    deleteImage: (Uri) -> Unit,
    failedMessageMenuVisibility: State<DirectMessageDraftValue?>,
    showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
    onFailedMessageMenuItemClick: (EMenuDirectMessage, DirectMessageDraftValue) -> Unit,
    onMyMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    onOtherMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    showImage: (List<String>, Int) -> Unit,
) = ChatRoomContent(
    modifier, chatRoomViewModel, roomListScrollState, roomList, popBack, navigateToUserPage, onClickUrl, setMessage,
    sendMessage, user, showChatRoomSettings, messageMenuVisibility, showMessageMenu, mediaMenuVisibility, showMediaMenu,
    showCanvasView, selectImages, deleteImage, failedMessageMenuVisibility, showFailedMessageMenu,
    onFailedMessageMenuItemClick, onMyMessageMenuItemClick, onOtherMessageMenuItemClick, showImage,
) {
    // Read here so the row appears and disappears as the visibility State changes; while hidden,
    // the slot composes nothing.
    if (miniImageSelectorVisibility.value) {
        LazyRow(Modifier.fillMaxWidth().height(96.dp)) {
            // The first cell is always the picker icon, which opens the full image picker popup,
            // so it stays reachable even with no images loaded.
            item { CherrypicNewIcon(R.drawable.new_ic_common_download, Modifier.padding(8.dp).cherrypicClickable(onClick = openImagePickerPopup), size = 32.dp) }
            // One 96dp cell per image the picker view model holds, in its order; a tap passes that
            // image's uri to selectImage.
            items(imageSelectorViewModel.images.value) { image ->
                com.skydoves.landscapist.glide.GlideImage(
                    imageModel = { image.uri },
                    modifier = Modifier.size(96.dp).padding(2.dp).cherrypicClickable { selectImage(image.uri) },
                )
            }
        }
    }
}

/** A chat room in the tablet's right pane. */
@Composable
fun ChatRoomTabletView(
    modifier: Modifier,
    chatRoomViewModel: ChatRoomViewModelBase,
    roomListViewModel: RoomListViewModelBase,
    roomListScrollState: LazyListState,
    chatRoomIsViewingItemPast: State<Boolean>,
    roomList: State<Long>,
    popBack: () -> Unit,
    navigateToUserPage: (Long?) -> Unit,
    onClickUrl: (String) -> Unit,
    setMessage: (String) -> Unit,
    sendMessage: () -> Unit,
    user: DirectMessageUserValue?,
    showChatRoomSettings: () -> Unit,
    messageMenuVisibility: State<ChatMessageWithEmojis?>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    mediaMenuVisibility: State<Boolean>,
    showMediaMenu: (Boolean) -> Unit,
    failedMessageMenuVisibility: State<DirectMessageDraftValue?>,
    showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
    onFailedMessageMenuItemClick: (EMenuDirectMessage, DirectMessageDraftValue) -> Unit,
    onMyMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    onOtherMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    showCanvasView: () -> Unit,
    selectImages: () -> Unit,
    deleteImage: (Uri) -> Unit,
    showImage: (List<String>, Int) -> Unit,
) = ChatRoomContent(
    modifier, chatRoomViewModel, roomListScrollState, roomList, popBack, navigateToUserPage, onClickUrl, setMessage,
    sendMessage, user, showChatRoomSettings, messageMenuVisibility, showMessageMenu, mediaMenuVisibility, showMediaMenu,
    showCanvasView, selectImages, deleteImage, failedMessageMenuVisibility, showFailedMessageMenu,
    onFailedMessageMenuItemClick, onMyMessageMenuItemClick, onOtherMessageMenuItemClick, showImage,
) {}

/**
 * Shared chat room layout: header, message list and pending images, then, unless the room is
 * banned, the media menu, the imageSelector slot and the input bar. isWatchedTil receives the
 * views' roomList state and is passed to every message item.
 */
@Composable
private fun ChatRoomContent(
    modifier: Modifier,
    viewModel: ChatRoomViewModelBase,
    scrollState: LazyListState,
    isWatchedTil: State<Long>,
    popBack: () -> Unit,
    navigateToUserPage: (Long?) -> Unit,
    onClickUrl: (String) -> Unit,
    setMessage: (String) -> Unit,
    sendMessage: () -> Unit,
    user: DirectMessageUserValue?,
    showChatRoomSettings: () -> Unit,
    messageMenuVisibility: State<ChatMessageWithEmojis?>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    mediaMenuVisibility: State<Boolean>,
    showMediaMenu: (Boolean) -> Unit,
    showCanvasView: () -> Unit,
    selectImages: () -> Unit,
    deleteImage: (Uri) -> Unit,
    failedMessageMenuVisibility: State<DirectMessageDraftValue?>,
    showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
    onFailedMessageMenuItemClick: (EMenuDirectMessage, DirectMessageDraftValue) -> Unit,
    onMyMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    onOtherMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    showImage: (List<String>, Int) -> Unit,
    imageSelector: @Composable () -> Unit,
) {
    // System back calls popBack, the same as the header's back icon.
    BackHandler(onBack = popBack)
    val context = LocalContext.current
    val userInfo = getUserInfo()
    // Both values stay null until the LiveData first emits; the code below reads a null list as
    // empty and a null room as not banned.
    val messageList = viewModel.messageList.observeAsState()
    val room = viewModel.selectedChatRoomWithUserStates.observeAsState()
    // Remembered derived state, so it is recomputed only when the message list changes; null and
    // empty both count as empty.
    val listIsEmpty = remember { derivedStateOf { messageList.value.isNullOrEmpty() } }
    // .let runs even when banned is null, so the check covers that case. A missing room or banned
    // value means not banned, and any value other than AVAILABLE means banned.
    val banned = room.value?.chatRoom?.banned.let { it != null && it != EStatusDirectMessageAvailability.AVAILABLE }
    CherrypicNewSurface(modifier = Modifier.then(modifier), color = CHERRYPIC_TRUE_WHITE) {
        Column {
            Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewIcon(R.drawable.new_ic_common_back, Modifier.cherrypicClickable(onClick = popBack), size = 24.dp)
                // Passes null to navigateToUserPage while the user is unknown.
                Row(Modifier.weight(1f).padding(start = 8.dp).cherrypicClickable { navigateToUserPage(user?.userId) }, verticalAlignment = Alignment.CenterVertically) {
                    StickitUserProfile(stickitProfile = user?.profile, size = 32.dp)
                    CherrypicNewText(
                        text = user?.userName ?: context.getString(R.string.unknown_user_name), modifier = Modifier.padding(start = 8.dp),
                        color = CHERRYPIC_TRUE_BLACK, fontSize = 16f, maxLines = 1
                    )
                }
                CherrypicNewIcon(R.drawable.new_ic_common_setting, Modifier.cherrypicClickable(onClick = showChatRoomSettings), size = 24.dp)
            }
            // orEmpty gives zero message items before the first emission.
            val messages = messageList.value.orEmpty()
            // With reverseLayout, the first items emitted sit at the bottom. Failed drafts show
            // lowest, then sending drafts, then the loaded messages with index 0 lowest.
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = scrollState, reverseLayout = true) {
                // A draft shows its menu when the failed-menu State is equal to it, and a menu
                // click is sent on together with that draft.
                items(viewModel.failedMessages) { draft ->
                    FailedMessageItem(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp), draft, failedMessageMenuVisibility.value == draft,
                        showFailedMessageMenu, { menu -> onFailedMessageMenuItemClick(menu, draft) },
                    )
                }
                items(viewModel.sendingMessages) { draft -> PendingMessageItem(Modifier.fillMaxWidth().padding(horizontal = 16.dp), draft) }
                // Items are built by index: ChatRoomItemContent receives the whole list and the
                // index, and returns an item builder that is run here in this item scope. The
                // lambdas adapt its (item, menu) order to the callbacks' (menu, item) order, and
                // image taps turn the message into its url list for showImage.
                items(messages.size) { index ->
                    ChatRoomItemContent(
                        messages, messageList, userInfo, listIsEmpty, scrollState, viewModel, isWatchedTil, messageMenuVisibility,
                        onClickUrl, showMessageMenu, { item, menu -> onMyMessageMenuItemClick(menu, item) },
                        { item, imageIndex -> showImage(imageUrls(item), imageIndex) }, user, navigateToUserPage,
                        { item, menu -> onOtherMessageMenuItemClick(menu, item) },
                    )(this, index)
                }
            }
            // Shown only while images wait to be sent. ImageItemsBuilder gets the non-null images,
            // the context and deleteImage, and fills this row.
            if (viewModel.sendingImages.isNotEmpty()) LazyRow(Modifier.padding(horizontal = 16.dp)) {
                ImageItemsBuilder(viewModel.sendingImages.filterNotNull(), context, deleteImage)(this)
            }
            // In a banned room the Column returns here after showing a fixed composable, so the
            // media menu, the selector slot and the input bar are never composed. The messages and
            // pending images above still show.
            if (banned) return@Column `ComposableSingletons$ChatRoomViewKt`.lambda_6()
            // Shown while mediaMenuVisibility holds; canvas calls showCanvasView, and images calls
            // selectImages.
            if (mediaMenuVisibility.value) Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                CherrypicNewText(text = R.string.direct_message_media_menu_canvas, modifier = Modifier.padding(end = 16.dp).cherrypicClickable(onClick = showCanvasView), fontSize = 14f)
                CherrypicNewText(text = R.string.direct_message_media_menu_images, modifier = Modifier.cherrypicClickable(onClick = selectImages), fontSize = 14f)
            }
            // The phone's mini image selector, or nothing on a tablet; it sits between the media
            // menu and the input bar.
            imageSelector()
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Toggles by passing the inverse of the current value; for example, false opens
                // the menu by passing true.
                CherrypicNewIcon(R.drawable.new_ic_common_plus, Modifier.cherrypicClickable { showMediaMenu(!mediaMenuVisibility.value) }, size = 24.dp)
                // The field shows viewModel.draft's value and only reports edits to setMessage, so
                // typed text appears once that callback updates the draft.
                CherrypicNewTextFieldWithHint(
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    value = viewModel.draft.value, onValueChange = setMessage,
                    hint = context.getString(R.string.direct_message_page_message_input_hint),
                    singleLine = false, tag = "directMessageInput", hintTag = "",
                )
                // sendMessage takes no text, so what it sends is not read from this field here.
                CherrypicNewIcon(anse.yeeun.stickit.ui.R.drawable.all_send_icon, Modifier.cherrypicClickable(onClick = sendMessage), size = 24.dp)
            }
        }
    }
}

/** The image urls of an image or canvas message, for the big image view. */
private fun imageUrls(item: ChatMessageWithEmojis): List<String> = with(item.chatMessage) {
    // Image messages hold comma-separated urls, so "a,b" becomes [a, b]; any other type, such as
    // canvas, yields the whole body as one url. An empty body gives a single empty string either
    // way.
    if (messageType == ETypeDirectMessageMessage.image) messageBody.split(",") else listOf(messageBody)
}
