/*
 * Composable body of a direct-message screen. The owner constructs it once with view models,
 * visibility states and callbacks, then calls it like a composable function with a ready flag and
 * a setInit callback. Each composition ties socket connect and leave actions to the lifecycle and
 * starts an init action whenever ready changes. It then builds menu, send, download, search,
 * follow and image-view actions from the constructor values and passes them with the rest of its
 * state to DirectMessageBoxContent. That content is rendered inside a full-size
 * BoxWithConstraints.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryDirectMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.stickitUi.view.follow.setFollow
import com.pellavio.cherrypic.stickitUi.view.lowStorage.CherrypicLowStorageAlertComposable
import com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog.StickitDownloadFailDialog
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.string.copyTextToClipboard
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRes
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

import io.socket.emitter.Emitter
import kotlinx.coroutines.launch

/**
 * Each State parameter is a read-only view paired with a show or select callback, so the owner
 * keeps control of the underlying values; chatCategory is the only MutableState and can be written
 * directly further down. The context parameter is shadowed inside invoke from the LocalContext
 * line onward.
 */
internal class DirectMessageComposableBody(
	private val setAlarm: (String, Boolean) -> Unit,
	private val showClearChatDialog: (String) -> Unit,
	private val clearChatRoom: ((suspend () -> Unit)?) -> Unit,
	private val showLeaveChatDialog: (String) -> Unit,
	private val showChatSetting: (String?) -> Unit,
	private val navigateToAccounts: () -> Unit,
	private val viewModel: DirectMessageViewModel,
	private val chatRoomViewModel: ChatRoomViewModel,
	private val roomListViewModel: RoomListViewModel,
	private val socketViewModel: SocketViewModel,
	private val listener: Emitter.Listener,
	private val onError: (String) -> Unit,
	private val context: Context,
	private val popBack: () -> Unit,
	private val onDisconnected: () -> Unit,
	private val selectedChatRoom: State<ChatRoomWithUserStates?>,
	private val initUserId: Long?,
	private val startChattingWith: (Long) -> Unit,
	private val showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
	private val showReportMessageDialog: (ChatMessage) -> Unit,
	private val showFailedMessageMenu: (DirectMessageDraftValue?) -> Unit,
	private val amplitude: Amplitude,
	private val showMiniImageSelector: (Boolean) -> Unit,
	private val navigateToUserByUserId: (Long) -> Unit,
	private val isWatchedtil: State<Long?>,
	private val onClickUrl: (String) -> Unit,
	private val chatSettingVisibility: State<String?>,
	private val settingVisibility: State<Boolean>,
	private val showSetting: (Boolean) -> Unit,
	private val selectChatRoom: (String) -> Unit,
	private val chatCategory: MutableState<ECategoryDirectMessage>,
	private val chatRoomSettingVisibility: State<Boolean>,
	private val showChatRoomSetting: (Boolean) -> Unit,
	private val messageMenuVisibility: State<ChatMessageWithEmojis?>,
	private val mediaMenuVisibility: State<Boolean>,
	private val showMediaMenu: (Boolean) -> Unit,
	private val failedMessageMenuVisibility: State<DirectMessageDraftValue?>,
	private val showCanvasViewAndCloseMediaMenu: () -> Unit,
	private val selectImagesAndCloseMediaMenu: () -> Unit,
	private val roomListScrollState: LazyListState,
	private val roomListIsViewingPast: State<Boolean>,
	private val miniImageSelectorVisibility: State<Boolean>,
	private val showImagePicker: (Boolean) -> Unit,
	private val imageSelectorViewModel: ImagePickerViewModel,
	private val canvasViewVisibility: State<Boolean>,
	private val showCanvasView: (Boolean) -> Unit,
	private val navigateToSubscriptionPlanPage: () -> Unit
) {
	// Runs on every recomposition, so any action built here without remember is a fresh instance
	// each time. ready keys the init effect, and setInit is only handed to InitChattingAction.
	@Composable
	operator fun invoke(
		ready: Boolean,
		setInit: () -> Unit
	) {

		// Hooks
		// InitialConnectAction suspends, so each resume runs it in this composition's scope.
		val connectScope = rememberCoroutineScope()
		// onStop receives a method reference bound to a BlockingLeaveRoomAction created in this
		// composition, holding the current selectedChatRoom State.
		LifecycleEffect(
			onResume = { connectScope.launch { InitialConnectAction(
				viewModel,
				roomListViewModel,
				socketViewModel,
				listener,
				chatRoomViewModel,
				onError,
				context,
				popBack,
				onDisconnected
			)() } },
			onStop = BlockingLeaveRoomAction(
				selectedChatRoom,
				socketViewModel
			)::invoke
		)

		// Keyed on ready, so it also runs for the first value, false included. A change of ready
		// cancels the running action and starts a new one with the new flag.
		LaunchedEffect(ready) { InitChattingAction(
			ready,
			viewModel,
			onError,
			onDisconnected,
			initUserId,
			startChattingWith,
			chatRoomViewModel,
			setInit
		)() }
		CherrypicLowStorageAlertComposable()

		// These three handlers are not remembered, so every recomposition builds new ones. The
		// remembered actions below keep one instance while their keys stay equal.
		val setPushAlarm =
			SetPushAlarm(
				viewModel,
				onError,
				onDisconnected
			)
		val setFolloweeOnlyDM =
			FolloweeOnlyDmHandler(
				viewModel,
				onError,
				onDisconnected
			)

		val copyText =
			copyTextToClipboard()

		val copyMessage =
			remember(
				copyText
			) {
				CopyMessageAction(
					copyText
				)
			}
		val onCherrypicError =
			cherrypicOnError()

		val afterDownload =
			DownloadResultToast(
				onCherrypicError,
				context
			)

		// Destructures into a visibility State and its setter. Reading .value below subscribes
		// this composition, so setting it to true shows the fail dialog.
		val (
			downloadFailVisible,
			setDownloadFailVisible
		) =
			rememberUiVisibility()
		// The same onENOSPC instance goes to both message-menu handlers and to
		// DirectMessageBoxContent, so every path uses one dialog-visibility setter.
		val onENOSPC =
			remember(
				setDownloadFailVisible
			) {
				LowStorageDownloadAction(
					setDownloadFailVisible
				)
			}

		// The dialog leaves composition as soon as the visibility turns false. Its dismiss action
		// is remembered only while the dialog is shown.
		if (
			downloadFailVisible.value
		) {
			val onDownloadFailDismiss =
				remember(
					setDownloadFailVisible
				) {
					DismissLowStorageDialogAction(
						setDownloadFailVisible
					)::invoke
				}

			StickitDownloadFailDialog(
				onDownloadFailDismiss
			)
		}

		// Shared by the menu handlers, failed-message handler, sender, chat starter and image
		// viewer. It is cancelled when this composable leaves composition, separately from
		// connectScope.
		val coroutineScope = rememberCoroutineScope()

		val onMyMessageMenuItemClick =
			OnMyMessageMenuItemClick(
				viewModel,
				afterDownload,
				onENOSPC,
				copyMessage,
				chatRoomViewModel,
				onError,
				context,
				showMessageMenu,
				socketViewModel,
				coroutineScope
			)

		val onOtherMessageMenuItemClick =
			OnOtherMessageMenuItemClick(
				viewModel,
				afterDownload,
				onENOSPC,
				showReportMessageDialog,
				copyMessage,
				chatRoomViewModel,
				onError,
				context,
				showMessageMenu,
				coroutineScope,
				socketViewModel
			)

		// The menu handlers above still receive the constructor's context, because the local
		// context is declared only further down.
		val setMessage =
			ChatRoomMessageSetter(
				chatRoomViewModel
			)
		// rememberSaveable lets the counter survive activity recreation, such as rotation, so the
		// send-count log is not reset. This needs a value the saved-state registry can store.
		val messageSendCount =
			rememberSaveable {
				MessageSendCountLogInit()
			}
		// tooLongError is passed as onOverflow and tooFastError as onTooFastSubmit to the send
		// action below.
		val tooLongError: () -> Unit =
			cherrypicOnErrorRes(
				R.string.message_client_direct_message_too_long
			)

		val tooFastError: () -> Unit =
			cherrypicOnErrorRes(
				R.string.message_client_direct_message_too_fast_submit
			)

		val onFailedMessageMenuItemClick =
			FailedMessageMenuHandler(
				selectedChatRoom,
				chatRoomViewModel,
				showFailedMessageMenu,
				coroutineScope,
				amplitude,
				socketViewModel,
				onError,
				context
			)

		// Shadows the constructor's context. Only sendMessage and DirectMessageBoxContent see this
		// composition's LocalContext, while everything above uses the injected one.
		val context = LocalContext.current
		// Named arguments are used here, so changing this builder's parameter order does not
		// affect this call.
		val sendMessage =
			buildSendMessageAction(
				socketViewModel = socketViewModel,
				toast = onCherrypicError,
				context = context,
				messageSendCountLog = messageSendCount,
				chatRoomViewModel = chatRoomViewModel,
				selectedChatRoom = selectedChatRoom,
				onTooFastSubmit = tooFastError,
				setShowMiniImageSelector = showMiniImageSelector,
				scope = coroutineScope,
				amplitude = amplitude,
				onOverflow = tooLongError,
				onError = onError
			)

		// Keyed on all five callbacks, so passing a new lambda for any of them rebuilds the menu
		// action.
		val onClickChatSettingMenu =
			remember(
				setAlarm,
				showClearChatDialog,
				clearChatRoom,
				showLeaveChatDialog,
				showChatSetting
			) {
				ChatSettingMenuAction(
					setAlarm,
					showClearChatDialog,
					clearChatRoom,
					showLeaveChatDialog,
					showChatSetting
				)
			}

		val startChattingByUserValue =
			StartChattingByUserValue(
				coroutineScope,
				startChattingWith
			)

		val setUserSearchWord =
			SetUserSearchWord(
				viewModel,
				onDisconnected,
				onError
			)
		val clearRecentSearchedUser =
			ClearRecentSearchedUserAction(
				viewModel
			)
		val deleteRecentSearchedUser =
			DeleteRecentSearchedUserAction(
				viewModel
			)

		// rememberUpdatedState keeps one State whose value is replaced with the newest setFollow
		// result on each recomposition. Code that captured the State earlier therefore calls the
		// latest follow handler through .value.
		val setFollowState = rememberUpdatedState(
			setFollow(
				navigateToAccounts,
				FollowUpdater(
					viewModel
				)::invoke
			)
		)

		// Receives both viewModel and roomListViewModel.
		val setChatRoomSearchWord =
			ChatRoomSearchHandler(
				viewModel,
				roomListViewModel
			)

		val deleteImage =
			DeleteImageAction(
				chatRoomViewModel
			)
		// imageList and selectedImageIndex are shared by ShowImage and DirectMessageBoxContent, so
		// both work on one list and index. The list is remembered only for this composition, while
		// the index is saveable across recreation.
		val imageList =
			rememberSnapshotStateList<String>()

		val selectedImageIndex = rememberSaveable {
			SelectedImageIndex()
		}

		val showImage =
			ShowImage(
				imageList,
				coroutineScope,
				selectedImageIndex
			)

		// Keyed on the chat room view model's own selectedChatRoom, not the constructor's
		// selectedChatRoom State. Each room change cancels the previous run and runs
		// OpenFailedMessageEffect again.
		LaunchedEffect(chatRoomViewModel.selectedChatRoom.value) {
			OpenFailedMessageEffect(chatRoomViewModel)()
		}

		// DirectMessageBoxContent is rebuilt on each recomposition and then invoked with this
		// BoxWithConstraintsScope, giving it the box constraints. Its arguments are positional, so
		// their order must match its constructor exactly.
		BoxWithConstraints(
			modifier = Modifier.fillMaxSize()
		) {
			DirectMessageBoxContent(
				imageList,
				selectedImageIndex,
				popBack,
				navigateToUserByUserId,
				isWatchedtil,
				chatRoomViewModel,
				roomListViewModel,
				viewModel,
				setChatRoomSearchWord,
				setUserSearchWord,
				onClickUrl,
				startChattingByUserValue,
				chatSettingVisibility,
				showChatSetting,
				settingVisibility,
				showSetting,
				setPushAlarm,
				setFolloweeOnlyDM,
				deleteRecentSearchedUser,
				clearRecentSearchedUser,
				selectChatRoom,
				clearChatRoom,
				chatCategory,
				setFollowState,
				chatRoomSettingVisibility,
				showChatRoomSetting,
				messageMenuVisibility,
				showMessageMenu,
				mediaMenuVisibility,
				showMediaMenu,
				failedMessageMenuVisibility,
				showFailedMessageMenu,
				onFailedMessageMenuItemClick,
				onMyMessageMenuItemClick,
				onOtherMessageMenuItemClick,
				setMessage,
				sendMessage,
				onClickChatSettingMenu,
				showCanvasViewAndCloseMediaMenu,
				selectImagesAndCloseMediaMenu,
				deleteImage,
				showImage,
				roomListScrollState,
				roomListIsViewingPast,
				miniImageSelectorVisibility,
				showMiniImageSelector,
				showImagePicker,
				imageSelectorViewModel,
				canvasViewVisibility,
				showCanvasView,
				navigateToAccounts,
				navigateToSubscriptionPlanPage,
				afterDownload,
				onENOSPC,
				selectedChatRoom,
				context,
				socketViewModel,
				amplitude,
				onError
			)(this)
		}
	}
}
