/*
 * Chooses and lays out the direct-message screen inside a BoxWithConstraints: a full-screen image
 * viewer, a tablet layout or a mobile layout, with a drawing canvas composed on top whenever its
 * visibility state is set. DirectMessageBoxContent receives the caller's states and callbacks and
 * forwards them almost unchanged to whichever page it composes, keeping nothing of its own beyond
 * one remembered derived value. ClearChatRoomAction adapts the caller's clear-room function to the
 * no-argument form the pages take. The image viewer takes priority over both layouts whenever the
 * selected index points into the image list, and closing it empties that list.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage
import com.pellavio.cherrypic.data.enumData.menu.EMenuChatRoomSetting
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.view.dialog.MiniCanvas
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.pages.DirectMessageMobilePage
import com.pellavio.cherrypic.widgets.pages.directMessagePage.pages.DirectMessageTabletPage
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.bigImageView.BigImageView
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

import kotlinx.coroutines.delay

/**
 * Wraps a clear function that expects a suspend callback so it can be handed to the pages as a
 * plain () -> Unit.
 */
private class ClearChatRoomAction(
    private val clearChatRoom: (suspend () -> Unit) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // An empty suspend block is passed, so the callback adds no work of its own and the
        // wrapper only triggers the clear.
        clearChatRoom {}
    }
}


internal class DirectMessageBoxContent(
    // imageList & selectedImageIndex
    private val imageList: SnapshotStateList<String>,
    private val selectedImageIndex: MutableState<Int>,
    // navigate
    private val popBack: () -> Unit,
    private val navigateToUserByUserId: (Long) -> Unit,
    private val isWatchedtil: State<Long?>,
    // viewModels
    private val chatRoomViewModel: ChatRoomViewModel,
    private val roomListViewModel: RoomListViewModel,
    private val viewModel: DirectMessageViewModel,
    private val setChatRoomSearchWord: (String) -> Unit,
    private val setUserSearchWord: (String) -> Unit,
    private val onClickUrl: (String) -> Unit,
    private val startChattingByUserValue: (DirectMessageUserValue) -> Unit,
    private val chatSettingVisibility: State<String?>,
    private val showChatSetting: (String?) -> Unit,
    private val settingVisibility: State<Boolean>,
    private val showSetting: (Boolean) -> Unit,
    private val setPushAlarm: (Boolean) -> Unit,
    private val setFolloweeOnlyDM: (Boolean) -> Unit,
    private val deleteRecentSearchedUser: (DirectMessageUserValue) -> Unit,
    private val clearRecentSearchedUser: () -> Unit,
    private val selectChatRoom: (String) -> Unit,
    private val clearChatRoom: ((suspend () -> Unit) -> Unit),
    private val chatCategory: MutableState<ECategoryDirectMessage>,
    private val setFollow: State<((UserEditFollowDataValue) -> Unit)?>,
    private val chatRoomSettingVisibility: State<Boolean>,
    private val showChatRoomSetting: (Boolean) -> Unit,
    private val messageMenuVisibility: State<ChatMessageWithEmojis?>,
    private val showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    private val mediaMenuVisibility: State<Boolean>,
    private val showMediaMenu: (Boolean) -> Unit,
    private val failedMessageMenuVisibility: State<DirectMessageDraftValue?>,
    private val showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
    private val onFailedMessageMenuItemClick: (EMenuDirectMessage, DirectMessageDraftValue) -> Unit,
    private val onMyMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    private val onOtherMessageMenuItemClick: (EMenuDirectMessage, ChatMessageWithEmojis) -> Unit,
    private val setMessage_: (String) -> Unit,
    private val sendMessage: () -> Unit,
    private val onClickChatSettingMenu: (EMenuChatRoomSetting, String, Boolean) -> Unit,
    private val showCanvasViewAndCloseMediaMenu: () -> Unit,
    private val selectImagesAndCloseMediaMenu: () -> Unit,
    private val deleteImage: (Uri) -> Unit,
    private val showImage: (List<String>, Int) -> Unit,
    private val roomListScrollState: LazyListState,
    private val roomListIsViewingPast: State<Boolean>,
    //imageSelector_관련
    private val miniImageSelectorVisibility: State<Boolean>,
    private val showMiniImageSelector: (Boolean) -> Unit,
    private val showImagePicker: (Boolean) -> Unit,
    private val imageSelectorViewModel: ImagePickerViewModel,
    //canvas_관련
    private val canvasViewVisibility: State<Boolean>,
    private val showCanvasView: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val navigateToSubscriptionPlanPage: () -> Unit,
    private val afterDownload: (Int) -> Unit,
    private val onENOSPC: () -> Unit,
    //individual_send_image
    private val selectedChatRoom: State<ChatRoomWithUserStates?>,
    private val context: Context,
    private val socketViewModel: SocketViewModel,
    private val amplitude: Amplitude,
    private val onError: (String) -> Unit,
) : @Composable (BoxWithConstraintsScope) -> Unit {

    // Picks exactly one of three branches on each recomposition, checking the image viewer first,
    // then the tablet layout, then the mobile layout. It then composes the canvas separately, so
    // the canvas can appear over any of them.
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // remember with no keys keeps one derived state for as long as this call stays in
        // composition. Because it reads isWatchedtil.value, it still tracks changes. It maps null
        // to 0L so the pages always get a Long: null becomes 0, and 42 stays 42.
        val watchedTil = remember { derivedStateOf { isWatchedtil.value ?: 0L } }
        // 🎭 이미지 보기 모드
        if (imageList.getOrNull(selectedImageIndex.value) != null) {
            // getOrNull lets an out-of-range index fall through. With three images, index 2 opens
            // the viewer, while -1 or 3 yields null and a page is shown instead. Single downloads
            // go through viewModel.downloadImage, with afterDownload and onENOSPC passed along.
            BigImageView(
                imageList,
                selectedImageIndex.value,
                {
                    // Emptying the list is enough on its own to make getOrNull return null on the
                    // next recomposition, which brings the page back.
                    imageList.clear()
                    // Resetting the index to -1 means a later refill of imageList does not reopen
                    // the viewer at a stale position until an index is set again.
                    selectedImageIndex.value = -1
                },
                singleDownload = { url -> viewModel.downloadImage(afterDownload, onENOSPC, url) },
            )
        }
        // 📱 태블릿/데스크톱 UI
        else if (isTablet() && scope.maxWidth > 767.dp) {
            // Both conditions must hold. A tablet whose maxWidth is 800dp gets this layout. The
            // same device at 767dp or less, or any call where isTablet() is false, falls to the
            // mobile page. navigateToUserPage drops null user ids instead of navigating, and
            // setChatCategory writes straight into chatCategory.
            DirectMessageTabletPage(
                popBack = popBack,
                navigateToUserPage = { userId -> userId?.let(navigateToUserByUserId) },
                isWatchedTil = watchedTil,
                chatRoomViewModel = chatRoomViewModel,
                roomListViewModel = roomListViewModel,
                viewModel = viewModel,
                setChatRoomSearchWord = setChatRoomSearchWord,
                setUserSearchWord = setUserSearchWord,
                onClickUrl = onClickUrl,
                startChattingByUserValue = startChattingByUserValue,
                chatSettingVisibility = chatSettingVisibility,
                showChatSetting = showChatSetting,
                settingVisibility = settingVisibility,
                showSetting = showSetting,
                setPushAlarm = setPushAlarm,
                setFolloweeOnlyDM = setFolloweeOnlyDM,
                deleteRecentSearchedUser = deleteRecentSearchedUser,
                clearRecentSearchedUser = clearRecentSearchedUser,
                selectChatRoom = selectChatRoom,
                clearChatRoom = ClearChatRoomAction(clearChatRoom),
                chatCategory = chatCategory,
                setFollow = setFollow,
                setChatCategory = { chatCategory.value = it },
                chatRoomSettingVisibility = chatRoomSettingVisibility,
                showChatRoomSetting = showChatRoomSetting,
                messageMenuVisibility = messageMenuVisibility,
                showMessageMenu = showMessageMenu,
                mediaMenuVisibility = mediaMenuVisibility,
                showMediaMenu = showMediaMenu,
                failedMessageMenuVisibility = failedMessageMenuVisibility,
                showFailedMessageMenu = showFailedMessageMenu,
                onFailedMessageMenuItemClick = onFailedMessageMenuItemClick,
                onMyMessageMenuItemClick = onMyMessageMenuItemClick,
                onOtherMessageMenuItemClick = onOtherMessageMenuItemClick,
                setMessage = setMessage_,
                sendMessage = sendMessage,
                onClickChatSettingMenu = onClickChatSettingMenu,
                showCanvasView = showCanvasViewAndCloseMediaMenu,
                selectImages = selectImagesAndCloseMediaMenu,
                deleteImage = deleteImage,
                showImage = showImage,
                roomListScrollState = roomListScrollState,
                roomListIsViewingPast = roomListIsViewingPast,
            )
        }
        // 📱 모바일 UI
        else {
            // Uses the same wiring as the tablet page, plus the mini image selector state, an
            // image picker opener that always passes true, and imageSelectorViewModel. selectImage
            // is an ImageUriToggle built on chatRoomViewModel. A new ClearChatRoomAction and
            // ImageUriToggle are created on each recomposition of this branch.
            DirectMessageMobilePage(
                popBack = popBack,
                navigateToUserPage = { userId -> userId?.let(navigateToUserByUserId) },
                isWatchedTil = watchedTil,
                onClickUrl = onClickUrl,
                chatRoomViewModel = chatRoomViewModel,
                viewModel = viewModel,
                roomListViewModel = roomListViewModel,
                roomListScrollState = roomListScrollState,
                roomListIsViewingPast = roomListIsViewingPast,
                startChattingByUserValue = startChattingByUserValue,
                setChatRoomSearchWord = setChatRoomSearchWord,
                setUserSearchWord = setUserSearchWord,
                chatSettingVisibility = chatSettingVisibility,
                setMessage = setMessage_,
                sendMessage = sendMessage,
                showChatSetting = showChatSetting,
                settingVisibility = settingVisibility,
                showSetting = showSetting,
                setPushAlarm = setPushAlarm,
                setFolloweeOnlyDM = setFolloweeOnlyDM,
                selectChatRoom = selectChatRoom,
                clearChatRoom = ClearChatRoomAction(clearChatRoom),
                chatCategory = chatCategory,
                setChatCategory = { chatCategory.value = it },
                chatRoomSettingVisibility = chatRoomSettingVisibility,
                mediaMenuVisibility = mediaMenuVisibility,
                showMediaMenu = showMediaMenu,
                deleteRecentSearchedUser = deleteRecentSearchedUser,
                clearRecentSearchedUser = clearRecentSearchedUser,
                setFollow = setFollow,
                showChatRoomSetting = showChatRoomSetting,
                messageMenuVisibility = messageMenuVisibility,
                miniImageSelectorVisibility = miniImageSelectorVisibility,
                showMiniImageSelectorVisibility = showMiniImageSelector,
                openImagePickerPopup = { showImagePicker(true) },
                imageSelectorViewModel = imageSelectorViewModel,
                selectImage = ImageUriToggle(chatRoomViewModel),
                showMessageMenu = showMessageMenu,
                failedMessageMenuVisibility = failedMessageMenuVisibility,
                showFailedMessageMenu = showFailedMessageMenu,
                onFailedMessageMenuItemClick = onFailedMessageMenuItemClick,
                onMyMessageMenuItemClick = onMyMessageMenuItemClick,
                onOtherMessageMenuItemClick = onOtherMessageMenuItemClick,
                onClickChatSettingMenu = onClickChatSettingMenu,
                showCanvasView = showCanvasViewAndCloseMediaMenu,
                selectImages = selectImagesAndCloseMediaMenu,
                deleteImage = deleteImage,
                showImage = showImage,
            )
        }

        // 🎨 캔버스 뷰가 열려있을 때
        val keyboardController = LocalSoftwareKeyboardController.current
        // This is composed after the page branches, so within the box it is placed above whichever
        // one is showing, including the image viewer if both are active.
        if (canvasViewVisibility.value) {
            // Keyed on Unit, the effect runs once each time the canvas enters composition, not on
            // every recomposition. Closing and reopening the canvas runs it again.
            LaunchedEffect(Unit) {
                // The keyboard is hidden 300 ms after the canvas opens. If the canvas closes
                // sooner, the effect leaves composition, its coroutine is cancelled and the
                // keyboard is left as it was.
                delay(300)
                // keyboardController is null when no software keyboard controller is provided, and
                // then the safe call does nothing.
                keyboardController?.hide()
            }

            // The one CanvasType value is passed both to MiniCanvas and to the send action. When
            // drawing completes, the first callback argument is ignored, and a fresh
            // CanvasSendAction is built from the selected room, context, view models and error
            // callback, then invoked with the bitmap.
            val type = CanvasType.Dm
            // 🎨 캔버스 뷰 (그림을 그리기 위한 뷰)
            MiniCanvas(
                type,
                onClose = { showCanvasView(false) },
                popPage = navigateToAccounts,
                navigateToCherryCanvasFuncPage = navigateToSubscriptionPlanPage,
                onCompleteDrawing = { _, bitmap ->
                    CanvasSendAction(
                        selectedChatRoom, type, context, showCanvasView, chatRoomViewModel, socketViewModel, amplitude, onError,
                    )(bitmap)
                },
            )
        }
    }
}
