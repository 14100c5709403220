/*
 * Wires the direct message screen together. Each view model comes from its getter, and each menu
 * or dialog is a pair of visibility state and setter; the actions built from these pairs are
 * handed to DirectMessageComposableBody. Socket events arrive through one remembered listener,
 * which relaunches each event on the main thread into handleDirectMessageSocket. Two effects do
 * the start-up work: user sync changes are applied whenever userSync changes, and the initial room
 * id is checked only after the body reports ready. The confirm dialogs at the end are drawn over
 * the body while their state holds a value.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.view.imagePicker.getImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.dialog.DirectMessagePageBlockUserDialog
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.getRoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.getChatRoomViewModel
import com.google.gson.Gson
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The direct message page (route dm?user_id=&room_id=): builds its view models and screen state,
 * hands the socket's events to handleDirectMessageSocket, opens the room or user it was started
 * with, and shows the page with its dialogs.
 */
@Composable
fun DirectMessageComposable(
    initUserId: Long?,
    initRoomId: String?,
    navigateToDestination: (DestinationValue, Map<Long, UserChangesValue>) -> Unit,
    popBackWithUserChangeMap: (Map<Long, UserChangesValue>) -> Unit,
    navigateToUserByUserId: (Long) -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    navigateToAccounts: () -> Unit,
    userSync: State<UserSyncValue?>,
    clearUserSync: () -> Unit,
) {
    val context = LocalContext.current
    val amplitude = getAmplitude()
    val userInfo = getUserInfo()
    val viewModel = getDirectMessageViewModel()
    val chatRoomViewModel = getChatRoomViewModel()
    val roomListViewModel = getRoomListViewModel()
    val socketViewModel = getSocketViewModel()
    val imageSelectorViewModel = getImagePickerViewModel()
    val scope = rememberCoroutineScope()
    val onError = cherrypicOnError()
    // Remembered per onError and context, so the same lambda is reused across recompositions. It
    // reports the connection-lost message through onError.
    val onDisconnected = remember(onError, context) {
        { onError(context.getString(R.string.message_client_direct_message_client_connect_lost_error)) }
    }

    val selectedChatRoom = chatRoomViewModel.selectedChatRoomWithUserStates.observeAsState()
    val roomListScrollState = rememberLazyListState()
    // True once the room list is scrolled past its first item. derivedStateOf notifies readers
    // only when this boolean flips, not on every scroll offset.
    val roomListIsViewingPast = remember { derivedStateOf { roomListScrollState.firstVisibleItemIndex > 0 } }
    // Recomputed whenever the selected room's state changes, and it may be null.
    val isWatchedtil = remember { derivedStateOf<Long?> { isWatchedTil(selectedChatRoom) } }
    // Starts at the first category entry and is kept across configuration changes and restores by
    // rememberSaveable.
    val chatCategory = rememberSaveable { mutableStateOf(ECategoryDirectMessage.entries.first()) }
    val (ready, setReady) = rememberUiVisibility()
    // Built once from the initial room id. Because remember has no key here, a later initRoomId
    // passed to this composable is not picked up.
    val initRoomIdState = remember { initRoomIdState(initRoomId) }

    // These states carry a payload rather than a flag. The dialogs below draw only while their
    // value is non-null, and they use that value, for example the room id to clear or leave.
    val (chatSettingVisibility, showChatSetting) = rememberUiVisibilityByNull<String>()
    val (settingVisibility, showSetting) = rememberUiVisibility()
    val (chatRoomSettingVisibility, showChatRoomSetting) = rememberUiVisibility()
    val (messageMenuVisibility, showMessageMenu) = rememberUiVisibilityByNull<ChatMessageWithEmojis>()
    val (failedMessageMenuVisibility, showFailedMessageMenu) = rememberUiVisibilityByNull<DirectMessageDraftValue>()
    val (mediaMenuVisibility, showMediaMenu) = rememberUiVisibility()
    val (miniImageSelectorVisibility, showMiniImageSelector) = rememberUiVisibility()
    val (canvasViewVisibility, showCanvasView) = rememberUiVisibility()
    val (imagePickerVisibility, showImagePicker) = rememberUiVisibility()
    val (clearChatDialog, showClearChatDialog) = rememberUiVisibilityByNull<String>()
    val (leaveChatDialog, showLeaveChatDialog) = rememberUiVisibilityByNull<String>()
    val (reportMessageDialog, showReportMessageDialog) = rememberUiVisibilityByNull<ChatMessage>()
    val (blockDialog, showBlockDialog) = rememberUiVisibilityByNull<Long>()

    // clearChatRoom is invoked with a suspend block that runs as part of clearing, as
    // PopBackAction does with the socket disconnect.
    val clearChatRoom = ClearChatRoom(
        showChatRoomSetting, showSetting, selectedChatRoom, roomListViewModel, socketViewModel, chatRoomViewModel,
    )
    // Selecting a room gets a scroll that always moves the list down (forceScrollDownRoomList).
    // The socket path instead goes through scrollDownRoomList, which also receives
    // roomListIsViewingPast.
    val selectChatRoom = SelectChatRoom(
        selectedChatRoom, roomListViewModel, userInfo, viewModel, onError, onDisconnected,
        showMediaMenu, showMiniImageSelector, chatRoomViewModel,
        { forceScrollDownRoomList(roomListScrollState) }, socketViewModel, { clearChatRoom(it) },
    )
    // Starting a chat with a user is built on selectChatRoom, so it opens rooms through the same
    // path as a tap in the list.
    val startChattingWith = StartChattingWith(userInfo, selectChatRoom)
    val popBack = PopBackAction(viewModel, { clearChatRoom(it) }, popBackWithUserChangeMap)

    // Registered once with the socket; the view models' state holders are remembered, so the
    // first ones built stay current, and the error callbacks are read through their states.
    val onErrorState = rememberUpdatedState(onError)
    val onDisconnectedState = rememberUpdatedState(onDisconnected)
    // Socket callbacks may arrive off the main thread. Each event's arguments are copied into a
    // new array and relaunched on Dispatchers.Main in the page's composition scope, so the handler
    // touches view models and scroll state on the UI thread. That work is cancelled once the page
    // leaves composition.
    val listener = remember {
        Emitter.Listener { args ->
            scope.launch(Dispatchers.Main) {
                handleDirectMessageSocket(
                    args = arrayOf(*args),
                    chatRoomViewModel = chatRoomViewModel,
                    gson = Gson(),
                    viewModel = viewModel,
                    onError = { onErrorState.value(it) },
                    onDisconnected = { onDisconnectedState.value() },
                    roomListViewModel = roomListViewModel,
                    scrollDownRoomList = { scrollDownRoomList(roomListIsViewingPast, roomListScrollState) },
                    userInfo = userInfo,
                    amplitude = amplitude,
                    context = context,
                )
            }
        }
    }

    // Runs again each time userSync holds a new value, including when it goes back to null.
    LaunchedEffect(userSync.value) { handleUserSyncChanges(userSync, viewModel, clearUserSync) }
    // Keyed on both ready and the initial room id state. Nothing is checked until the body has
    // called setReady(true), and a later change of the room id state runs the check again.
    LaunchedEffect(ready.value, initRoomIdState.value) {
        if (ready.value) checkRoomIdAvailability(
            initRoomIdState, userInfo, roomListViewModel, selectChatRoom, context, onDisconnected, onError,
        )
    }

    // The body builder returns a composable that takes ready and a callback. That callback sets
    // ready, which in turn starts the room id check above. The BoxWithConstraints scope is passed
    // as this to the image selection action.
    BoxWithConstraints { DirectMessageComposableBody(
        setAlarm = SetAlarm(socketViewModel),
        showClearChatDialog = showClearChatDialog,
        clearChatRoom = { clearChatRoom(it) },
        showLeaveChatDialog = showLeaveChatDialog,
        showChatSetting = showChatSetting,
        navigateToAccounts = navigateToAccounts,
        viewModel = viewModel,
        chatRoomViewModel = chatRoomViewModel,
        roomListViewModel = roomListViewModel,
        socketViewModel = socketViewModel,
        listener = listener,
        onError = onError,
        context = context,
        popBack = popBack,
        onDisconnected = onDisconnected,
        selectedChatRoom = selectedChatRoom,
        initUserId = initUserId,
        startChattingWith = startChattingWith,
        showMessageMenu = showMessageMenu,
        showReportMessageDialog = showReportMessageDialog,
        showFailedMessageMenu = showFailedMessageMenu,
        amplitude = amplitude,
        showMiniImageSelector = showMiniImageSelector,
        navigateToUserByUserId = NavigateToUserCallback(onError, context, navigateToUserByUserId),
        isWatchedtil = isWatchedtil,
        onClickUrl = OnClickUrlCallback(navigateToDestination, viewModel, context),
        chatSettingVisibility = chatSettingVisibility,
        settingVisibility = settingVisibility,
        showSetting = showSetting,
        selectChatRoom = selectChatRoom,
        chatCategory = chatCategory,
        chatRoomSettingVisibility = chatRoomSettingVisibility,
        showChatRoomSetting = showChatRoomSetting,
        messageMenuVisibility = messageMenuVisibility,
        mediaMenuVisibility = mediaMenuVisibility,
        showMediaMenu = showMediaMenu,
        failedMessageMenuVisibility = failedMessageMenuVisibility,
        showCanvasViewAndCloseMediaMenu = ShowCanvasViewAndCloseMediaMenu(showMiniImageSelector, showMediaMenu, showCanvasView),
        selectImagesAndCloseMediaMenu = SelectImagesAndCloseMediaMenu(
            showMediaMenu, context as MainActivity, showMiniImageSelector, isTablet(), this, showImagePicker,
        ),
        roomListScrollState = roomListScrollState,
        roomListIsViewingPast = roomListIsViewingPast,
        miniImageSelectorVisibility = miniImageSelectorVisibility,
        showImagePicker = showImagePicker,
        imageSelectorViewModel = imageSelectorViewModel,
        canvasViewVisibility = canvasViewVisibility,
        showCanvasView = showCanvasView,
        navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
    )(ready.value) { setReady(true) } }

    // Drawn after the body so it sits on top, and present only while the clear state holds a room
    // id. Confirm runs the clear action for that room with the setter, and dismiss goes through
    // the setter as well.
    clearChatDialog.value?.let { roomId ->
        ConfirmDialog(
            R.string.direct_message_page_clear_chat_dialog_title, R.string.direct_message_page_clear_chat_dialog_message,
            onConfirm = ClearChatDataAction(chatRoomViewModel, roomId, roomListViewModel, showClearChatDialog),
            onDismiss = ShowClearChatDialogAction(showClearChatDialog),
        )
    }
    leaveChatDialog.value?.let { roomId ->
        ConfirmDialog(
            R.string.direct_message_page_exit_chat_dialog_title, R.string.direct_message_page_exit_chat_dialog_message,
            onConfirm = LeaveChatAction(showLeaveChatDialog, selectedChatRoom, roomId, socketViewModel),
            onDismiss = ShowLeaveChatDialogAction(showLeaveChatDialog),
        )
    }
    // The report action is the only place in this page outside the block dialog that receives
    // showBlockDialog, so the block dialog below is reachable only through a report.
    reportMessageDialog.value?.let { message ->
        ConfirmDialog(
            R.string.direct_message_page_report_message_dialog_body_title, R.string.direct_message_page_report_message_dialog_body_message,
            onConfirm = ReportMessageAction(
                selectedChatRoom, message, viewModel, onDisconnected, onError, context,
                showReportMessageDialog, showBlockDialog, chatRoomViewModel,
            ),
            onDismiss = ShowReportMessageDialogAction(showReportMessageDialog),
        )
    }
    // Shown while the block state holds a user id, and that id is the user handed to the block
    // action.
    blockDialog.value?.let { userId ->
        DirectMessagePageBlockUserDialog(
            onDismissRequest = DismissBlockDialog(showBlockDialog),
            blockUser = BlockUserAndDismiss(showBlockDialog, viewModel, userId, onDisconnected, onError),
        )
    }
}

/** A yes/no dialog with the page's title and message strings. */
@Composable
private fun ConfirmDialog(title: Int, message: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(stringResource(title)) },
    text = { Text(stringResource(message)) },
    confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
)

/** Leaving the page hands back the user changes, then leaves the open room and disconnects. */
@Suppress("FunctionName")
private inline fun PopBackAction(
    viewModel: DirectMessageViewModel,
    noinline clearChatRoom: (suspend () -> Unit) -> Unit,
    crossinline popBackWithUserChangeMap: (Map<Long, UserChangesValue>) -> Unit,
): () -> Unit = {
    CoroutineScope(Dispatchers.IO).launch {
        // The change map is handed back on the main thread first, so the caller pops back before
        // the room is cleared.
        withContext(Dispatchers.Main) {
            popBackWithUserChangeMap(viewModel.changeMap)
        }
        // Clearing happens after the pop, with the socket disconnect passed as the block and
        // switched to IO. The scope is a new one not tied to the page, so this still runs once the
        // page has left composition.
        clearChatRoom { withContext(Dispatchers.IO) { SocketViewModel.disconnect() } }
    }
}
