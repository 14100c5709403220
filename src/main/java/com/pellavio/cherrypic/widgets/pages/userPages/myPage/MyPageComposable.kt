/*
 * Builds the signed-in user's own page. It gets the page view model and one view model per tab,
 * applies incoming user and post sync changes, and reloads calendar data whenever the target
 * month, the focused date or the style flag changes. When visibility changes, it runs the first
 * load of all tabs. It then places the page's dialogs: the default post view setting, the download
 * result, and the folder edit, add and move dialogs. Finally it hands every callback and view
 * model to MyPageContent. The note and canvas actions share one opened-note state, which the pause
 * handler also reads. Leaving the page always reports the post and user change maps back to home.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.utils.date.getMonth
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePrivate
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.stickitUi.view.follow.setFollow
import com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog.StickitDownloadFailDialog
import com.pellavio.cherrypic.stickitUi.view.product.download.StickitProductDownloadSuccessDialog
import com.pellavio.cherrypic.stickitUi.view.product.folder.StickitAddFolderComposable
import com.pellavio.cherrypic.stickitUi.view.product.folder.StickitEditFolderComposable
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog.MyPagePostTabSetDefaultViewDialog
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getMyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.getMyLikeViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.getMyNoteViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.getMyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.getMyProfileViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.getCherrypicNewCalendarUiViewModel

/**
 * Screen entry point. The navigation lambdas run page moves, the two sync states carry pending
 * changes that this screen applies and then clears, and setTopAppBarColor lets the page tint the
 * app bar to the user's theme.
 */
@Composable
fun MyPageComposable(
    // 함수
    defaultTab: EMenuMyPage,
    navigateToSetting: () -> Unit,
    navigateToCanvas: (
        postId: String?,
        noteId: String?,
        stickerId: String?,
    ) -> Unit,
    navigateToPostByPostId: (Long, PostQuery?) -> Unit,
    navigateToEditProfile: () -> Unit,
    navigateToUploadEx: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    popBackToHome: (
        Map<Long, PostChangesValue>,
        Map<Long, UserChangesValue>,
    ) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToCherryChargePageByLessCherry: () -> Unit,
    navigateToChallenge: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
    navigateToGuestBookByUserId: (Long) -> Unit,
    navigateToSearchRecommend: () -> Unit,
    navigateToDestination: (DestinationValue) -> Unit,
    // 동기화
    userSyncValue: State<UserSyncValue?>,
    clearUserSync: () -> Unit,
    postSyncValue: State<PostSyncValue?>,
    clearPostSync: () -> Unit,
    // 앱 UI
    setTopAppBarColor: (Color) -> Unit,
) {
    // These two view models are obtained outside CherrypicComposableBase because the back handler
    // and the sync effects below use them as well.
    val viewModel = getMyPageViewModel()
    val myPostViewModel = getMyPostViewModel()

    // This local shadows the parameter of the same name. Inside its own initializer the local is
    // not yet in scope, so the inner call resolves to the parameter. Both changeMap properties are
    // read when the lambda runs, not when it is created, so home gets the maps as they stand at
    // the moment of leaving.
    val popBackToHome = {
        popBackToHome(myPostViewModel.changeMap, viewModel.changeMap)
    }

    // Back presses go through popBackToHome, which returns the post and user change maps to
    // home.
    BackHandler {
        popBackToHome()
    }

    // Restarts every time a new sync value arrives. If the value or its changes map is null, the
    // effect returns without calling clearUserSync. Otherwise each user id is forwarded to the
    // page view model, and the sync is cleared only after the whole map has been handled.
    LaunchedEffect(userSyncValue.value) {
        val userSyncValue_ = userSyncValue.value ?: return@LaunchedEffect
        val changes = userSyncValue_.changes ?: return@LaunchedEffect

        changes.forEach { (userId, changesValue) ->
            viewModel.handleChanged(userId, changesValue)
        }

        clearUserSync()
    }

    // Same flow as the user sync, with one difference: entries whose change value is null are
    // skipped, yet clearPostSync still runs afterwards. For example, changes {5 → X, 7 → null}
    // call handleChanged(5, X) only and then clear the sync.
    LaunchedEffect(postSyncValue.value) {
        val postSyncValue_ = postSyncValue.value ?: return@LaunchedEffect
        val changes = postSyncValue_.changes ?: return@LaunchedEffect

        changes.forEach { (postId, changesValue) ->
            changesValue?.let { myPostViewModel.handleChanged(postId, it) }
        }

        clearPostSync()
    }

    // Any change of the post tab's category or statistic count mode turns selection mode off, so a
    // selection made under the old listing does not carry over.
    LaunchedEffect(
        myPostViewModel.category.value,
        myPostViewModel.statisticCountMode
    ) {
        viewModel.setSelectMode(false)
    }

    // Keyed on the theme and the style flag. The bar takes the theme's color0; when the user or
    // the theme is null, setTopAppBarColor is not called and the bar keeps its current color.
    LaunchedEffect(viewModel.userValue.value?.colorTheme, viewModel.usingCherryStyle) {
        val colorTheme = viewModel.userValue.value?.colorTheme
        colorTheme?.let {
            val color = it.color0
            setTopAppBarColor(color)
        }
    }

    // The wrapper supplies isVisible and setInit. Both are handed to the first-load routine below.
    CherrypicComposableBase { isVisible, setInit ->
        val amplitude = getAmplitude()
        val context = LocalContext.current

        val userValue = viewModel.userValue
        val noteViewModel = getMyNoteViewModel()
        val cabinetViewModel = getMyCabinetViewModel()
        // Remembered per userValue state object. The derived state follows the user's
        // createdAtMonth, falling back to getMonth(context) while the user or that field is null.
        // The calendar view model is built from this state.
        val createdAtMonth = remember(userValue) {
            derivedStateOf { userValue.value?.createdAtMonth ?: getMonth(context = context) }
        }
        val calendarViewModel = getCherrypicNewCalendarUiViewModel(createdAtMonth)
        val myLikeViewModel = getMyLikeViewModel()
        val myProfileViewModel = getMyProfileViewModel()
        val handleErrorEvent = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()

        // Wraps the caller's navigation together with amplitude. This wrapped version, not the raw
        // parameter, is what MyPageContent receives.
        val navigateToUserPage = userPageNavigation(amplitude = amplitude, navigateToUserPage = navigateToUserPage)

        // 유저 달력 피드 가져오기
        LaunchedEffect(calendarViewModel.targetMonth.value, viewModel.usingCherryStyle) {
            // When either key changes, LaunchedEffect cancels the running load and starts a new
            // one, so only the latest month and style combination keeps loading.
            targetMonthEffect(viewModel, userValue, calendarViewModel, handleErrorEvent, onDisconnected)
        }

        // 유저 날짜 피드 가져오기
        LaunchedEffect(calendarViewModel.focusedDate.value, viewModel.usingCherryStyle) {
            // Like the month effect, a new focused date or style flag cancels the previous load
            // before starting this one.
            focusedDateEffect(viewModel, userValue, calendarViewModel, handleErrorEvent, onDisconnected)
        }

        LaunchedEffect(isVisible) {
            // Runs on every change of isVisible. The value is passed in the parameter slot named
            // isInitLoaded, together with defaultTab, all five tab view models and setInit.
            visibleEffect(isVisible, viewModel, defaultTab, handleErrorEvent, onDisconnected, noteViewModel, cabinetViewModel, myLikeViewModel, myPostViewModel, myProfileViewModel, setInit)
        }

        // A single holder that the FAB, the note-for-calendar action, openCanvas and the pause
        // handler all share. It is kept only with remember, so it lasts across recompositions but
        // not across activity recreation.
        val openedNote = remember { MyPageOpenedNoteState() }

        // On each pause, the opened note and the profile are refreshed through the note and
        // profile view models. Errors go to handleErrorEvent, and a lost connection goes to
        // onDisconnected.
        LifecycleEffect(
            onPause = lifecycleHandler(
            openedNote,
            viewModel,
            noteViewModel,
            myProfileViewModel,
            onDisconnected,
            handleErrorEvent,
        )
        )

        val navigateToUploadExWithAccounts =
            uploadExNavigation(viewModel, navigateToUploadEx, navigateToAccounts)

        // This action and the two below receive the same noteViewModel, openedNote and
        // navigateToCanvas, so they all work on one opened-note state.
        val onFabClicked = fabClickedAction(amplitude, noteViewModel, openedNote, navigateToCanvas)

        val navigateToNoteForAddCalendar = noteForAddCalendarAction(amplitude, noteViewModel, openedNote, navigateToCanvas)

        val openCanvas = openCanvasAction(amplitude, openedNote, noteViewModel, navigateToCanvas)

        // Paging for the focused date's posts, driven by the current user state and the calendar
        // view model.
        val loadMoreFocusedDatePostList = loadMoreAction(userValue, calendarViewModel, handleErrorEvent, onDisconnected)

        // rememberSaveable keeps the dialog open across configuration changes. The opener below is
        // remembered per state object, so MyPageContent gets a stable lambda.
        val postTabSettingVisibility = rememberSaveable { mutableStateOf(false) }
        val showPostTabSettingDialog = remember(postTabSettingVisibility) { { postTabSettingVisibility.value = true } }

        // The same action serves the dialog's save button and is also passed to MyPageContent as
        // setIsDefaultPostView.
        val setDefaultPostView = setDefaultPostViewAction(viewModel, handleErrorEvent, onDisconnected)

        // The dialog is composed only while the flag is true. It starts from the view model's
        // current defaultPostView.
        if (postTabSettingVisibility.value) {
            val onPostTabDismiss = remember(postTabSettingVisibility) { { postTabSettingVisibility.value = false } }
            MyPagePostTabSetDefaultViewDialog(
                onDismissRequest = onPostTabDismiss,
                setting = viewModel.defaultPostView.value,
                onSave = remember(setDefaultPostView, postTabSettingVisibility) {
                    { category ->
                        setDefaultPostView(category)
                        // The flag is cleared right after setDefaultPostView returns, which
                        // removes the dialog on the next recomposition.
                        postTabSettingVisibility.value = false
                    }
                },
            )
        }

        // The header collapse flag survives recreation. Its setter is remembered per state object,
        // so it stays stable across recompositions.
        val collapseHeaderState = rememberSaveable { mutableStateOf(false) }
        val setHeaderCollapse = remember(collapseHeaderState) { { isCollapse: Boolean -> collapseHeaderState.value = isCollapse } }

        // Cherry Style Modals
        val purchaseCherryStyleVisibility = rememberSaveable { mutableStateOf(false) }
        // The purchase modal visibility is saveable, and the setter is remembered the same way as
        // the header setter.
        val setPurchaseCherryStyleVisibility = remember(purchaseCherryStyleVisibility) { { visible: Boolean -> purchaseCherryStyleVisibility.value = visible } }

        // 새로고침 함수
        val refreshCalendar = refreshCalendarAction(userValue, calendarViewModel, handleErrorEvent, onDisconnected)

        // 공유하기
        val shareMyPage = shareMyPageAction(userValue, handleErrorEvent, context)

        // Built from the user state, the context and amplitude, and ends in
        // navigateToGuestBookByUserId.
        val navigateToGuestBook = guestBookAction(userValue, handleErrorEvent, context, amplitude, navigateToGuestBookByUserId)

        // Follow changes made through setFollow reach the page view model through this action.
        // navigateToAccounts is given to setFollow as well.
        val followAction = setFollowAction(viewModel)
        val setFollow = setFollow(
            navigateToAccounts = navigateToAccounts,
            onChangeFollowUser = followAction,
        )
        // rememberUpdatedState gives MyPageContent a single State whose value always holds the
        // newest setFollow, without handing a new object down on each recomposition.
        val setFollowState = rememberUpdatedState(setFollow)

        // State 정의
        val myCabinetViewModel = cabinetViewModel
        // The delegated read subscribes this scope to downloadResult, so the dialogs below appear
        // and disappear as the cabinet's result changes.
        val downloadResult by myCabinetViewModel.downloadResult

        // DownloadResult에 따른 Dialog 처리
        downloadResult?.let { result ->
            when (result) {
                is DownloadResult.Success -> {
                    // The success dialog stays while downloadResult is Success. Dismissing it and
                    // dismissing the fail dialog go through two different cabinet functions.
                    StickitProductDownloadSuccessDialog(
                        downloadResult = result,
                        onDismissRequest = cabinetDownloadSuccessDismiss(myCabinetViewModel)
                    )
                }

                is DownloadResult.Fail -> {
                    StickitDownloadFailDialog(
                        onDismissRequest = cabinetDownloadFailDismiss(myCabinetViewModel)
                    )
                }
            }
        }

        /**
         * 폴더 관련 다이얼로그 처리
         */
        val selectedMenuTab = viewModel.selectedMenuTab
        // Only the cabinet, post, note and like tabs have folders. Any other tab yields null, and
        // then none of the folder dialogs below are composed.
        val currentViewModel = when (selectedMenuTab) {
            EMenuMyPagePrivate.CABINET -> myCabinetViewModel
            EMenuMyPagePublic.POST -> myPostViewModel
            EMenuMyPagePrivate.NOTE -> noteViewModel
            EMenuMyPagePrivate.LIKE -> myLikeViewModel
            else -> null // 해당 없는 탭은 처리 안 함
        }

        // 폴더 이동 다이얼로그
        val (isMoveFolderDialogVisible, setMoveFolderDialogVisible) = rememberUiVisibility()

        // Every folder dialog works on the selected tab's view model, so switching tabs redirects
        // the edit, add and move actions to the new tab.
        currentViewModel?.let { contentViewModel ->
            // 폴더 수정 다이얼로그
            if (viewModel.showEditFolderDialog) {
                // Composed only while showEditFolderDialog is true. The dismiss goes back to the
                // page view model.
                StickitEditFolderComposable(
                    onDismiss = editFolderDismiss(viewModel),
                    contentViewModel = contentViewModel,
                )
            }

            // 폴더 추가 다이얼로그
            StickitAddFolderComposable(
                isVisible = viewModel.showCreateFolderDialog,
                onDismiss = addFolderDismiss(viewModel),
                onConfirm = { folderName, parentId ->
                    addFolderConfirm(
                        contentViewModel,
                        folderName,
                        parentId,
                        handleErrorEvent,
                        onDisconnected,
                        viewModel,
                    )
                },
            )

            // Labels for the fixed entries that the move list shows besides user folders. The
            // cabinet has three (null, -1L and -2L, labelled no folder, favorite and recycle bin),
            // the note tab has the null no-folder entry, the post and like tabs have a null all
            // entry, and other tabs get an empty map.
            val folderNames: Map<Long?, String> = when (selectedMenuTab) {
                EMenuMyPagePrivate.CABINET -> mapOf(
                    null to stringResource(R.string.my_page_folder_name_no_folder),
                    -1L to stringResource(R.string.my_page_folder_name_favorite),
                    -2L to stringResource(R.string.my_page_folder_name_recycler_bin),
                )

                EMenuMyPagePrivate.NOTE -> mapOf(
                    null to stringResource(R.string.my_page_folder_name_no_folder),
                )

                EMenuMyPagePublic.POST -> mapOf(
                    null to stringResource(R.string.my_page_folder_name_all),
                )

                EMenuMyPagePrivate.LIKE -> mapOf(
                    null to stringResource(R.string.my_page_folder_name_all),
                )

                else -> emptyMap() // 해당 없는 탭은 처리 안 함
            }

            // Tablets show a 323 dp wide dialog; other devices show a bottom sheet. Both take the
            // same content and the same dismiss, so a change to one usually belongs in the other
            // too.
            if (isMoveFolderDialogVisible.value) {
                if (isTablet()) {
                    // The dismiss lambda is remembered per setter, and only builds and runs the
                    // hide action when dismiss actually fires.
                    CherrypicNewDialog(
                        onDismissRequest = remember(setMoveFolderDialogVisible) {
                            { moveFolderDismiss(setMoveFolderDialogVisible) }
                        },
                        testTag = "moveFolderDialog",
                        modifier = Modifier.width(323.dp),
                    ) {
                        moveFolderContent(
                            contentViewModel = contentViewModel,
                            availableFolders = folderNames,
                            currentPageViewModel = viewModel,
                            handleErrorEvent = handleErrorEvent,
                            onDisconnected = onDisconnected,
                            setMoveFolderDialogVisible = setMoveFolderDialogVisible,
                        )
                    }
                } else {
                    CherrypicNewBottomSheet(
                        onDismissRequest = remember(setMoveFolderDialogVisible) {
                            { moveFolderDismiss(setMoveFolderDialogVisible) }
                        },
                        testTag = "moveFolderBottomSheet",
                    ) {
                        moveFolderContent(
                            contentViewModel = contentViewModel,
                            availableFolders = folderNames,
                            currentPageViewModel = viewModel,
                            handleErrorEvent = handleErrorEvent,
                            onDisconnected = onDisconnected,
                            setMoveFolderDialogVisible = setMoveFolderDialogVisible,
                        )
                    }
                }
            }
        }

        // The path format names the page with a tab_name placeholder, and the page background is
        // STICKIT_GRAY99.
        CherrypicPageBase(
            screenPathFormat = "my_page?tab_name={tab_name}",
            backgroundColor = STICKIT_GRAY99
        ) {
            // Every state, action and view model built above is passed down here. Only this call
            // draws the page itself; the dialogs above sit beside it.
            MyPageContent(
                navigateToSetting = navigateToSetting,
                navigateToPostByPostId = navigateToPostByPostId,
                navigateToEditProfile = navigateToEditProfile,
                navigateToUserPage = navigateToUserPage,
                navigateToGuestBook = navigateToGuestBook,
                navigateToDestination = navigateToDestination,
                myPageViewModel = viewModel,
                myProfileViewModel = myProfileViewModel,
                myNoteViewModel = noteViewModel,
                myCabinetViewModel = myCabinetViewModel,
                myLikeViewModel = myLikeViewModel,
                myPostViewModel = myPostViewModel,
                calendarViewModel = calendarViewModel,
                setIsDefaultPostView = setDefaultPostView,
                popBackToHome = popBackToHome,
                amplitude = amplitude,
                navigateToSearchRecommend = navigateToSearchRecommend,
                navigateToChallenge = navigateToChallenge,
                navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                navigateToCherryChargePageByLessCherry = navigateToCherryChargePageByLessCherry,
                navigateToAccounts = navigateToAccounts,
                refreshCalendar = refreshCalendar,
                onFabClicked = onFabClicked,
                loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
                setHeaderCollapse = setHeaderCollapse,
                setPurchaseCherryStyleVisibility = setPurchaseCherryStyleVisibility,
                setFollow = setFollowState,
                shareMyPage = shareMyPage,
                collapseHeader = collapseHeaderState,
                purchaseCherryStyleVisibility = purchaseCherryStyleVisibility,
                showPostTabSettingDialog = showPostTabSettingDialog,
                navigateToNoteForAddCalendar = navigateToNoteForAddCalendar,
                openCanvas = openCanvas,
                handleErrorEvent = handleErrorEvent,
                onDisconnected = onDisconnected,
                setMoveFolderDialogVisible = setMoveFolderDialogVisible,
            )
        }
    }
}

/**
 * The private functions below only forward their arguments to the named actions and loaders,
 * giving each call site in MyPageComposable a short name.
 */
private fun userPageNavigation(amplitude: Amplitude, navigateToUserPage: (Long) -> Unit) = MyPageNavigateToUserPage(amplitude, navigateToUserPage)
/**
 * Not a suspend function. It returns whatever loadTargetMonthDates returns and is called from
 * inside the month LaunchedEffect.
 */
private fun targetMonthEffect(viewModel: MyPageViewModel, userValue: State<MyUserValue?>, calendarViewModel: CherrypicNewCalendarUiViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    loadTargetMonthDates(viewModel, userValue, calendarViewModel, onError, onDisconnected)
private fun focusedDateEffect(viewModel: MyPageViewModel, userValue: State<MyUserValue?>, calendarViewModel: CherrypicNewCalendarUiViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    initLoadFocusedDatePosts(viewModel, userValue, calendarViewModel, onError, onDisconnected)
/**
 * Declared suspend and called only from the isVisible LaunchedEffect. The first argument is the
 * visibility flag, passed on under the name isInitLoaded.
 */
private suspend fun visibleEffect(isInitLoaded: Boolean, viewModel: MyPageViewModel, defaultTab: EMenuMyPage, onError: (String) -> Unit, onDisconnected: () -> Unit, noteViewModel: MyNoteViewModel, cabinetViewModel: MyCabinetViewModel, likeViewModel: MyLikeViewModel, postViewModel: MyPostViewModel, profileViewModel: MyProfileViewModel, setInit: () -> Unit) =
    initLoadMyPageTabs(isInitLoaded, viewModel, defaultTab, onError, onDisconnected, noteViewModel, cabinetViewModel, likeViewModel, postViewModel, profileViewModel, setInit)
/**
 * Returns a new lambda, so each pause runs a fresh refreshOpenedNoteAndProfile with the same
 * shared openedNote.
 */
private fun lifecycleHandler(openedNote: MutableState<NoteValue?>, viewModel: MyPageViewModel, noteViewModel: MyNoteViewModel, profileViewModel: MyProfileViewModel, onDisconnected: () -> Unit, onError: (String) -> Unit) =
    { refreshOpenedNoteAndProfile(openedNote, viewModel, noteViewModel, profileViewModel, onDisconnected, onError) }
private fun uploadExNavigation(viewModel: MyPageViewModel, navigateToUploadEx: () -> Unit, navigateToAccounts: () -> Unit) = MyPageNavigateToUploadEx(viewModel, navigateToUploadEx, navigateToAccounts)
private fun fabClickedAction(amplitude: Amplitude, noteViewModel: MyNoteViewModel, openedNote: MutableState<NoteValue?>, navigateToCanvas: (String?, String?, String?) -> Unit) =
    MyPageOnFabClicked(amplitude, noteViewModel, openedNote, navigateToCanvas)
private fun noteForAddCalendarAction(amplitude: Amplitude, noteViewModel: MyNoteViewModel, openedNote: MutableState<NoteValue?>, navigateToCanvas: (String?, String?, String?) -> Unit) =
    MyPageNavigateToNoteForAddCalendar(amplitude, noteViewModel, openedNote, navigateToCanvas)
private fun openCanvasAction(amplitude: Amplitude, openedNote: MutableState<NoteValue?>, noteViewModel: MyNoteViewModel, navigateToCanvas: (String?, String?, String?) -> Unit) =
    MyPageOpenCanvas(amplitude, openedNote, noteViewModel, navigateToCanvas)
private fun loadMoreAction(userValue: State<MyUserValue?>, calendarViewModel: CherrypicNewCalendarUiViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    MyPageLoadMoreFocusedDatePostList(userValue, calendarViewModel, onError, onDisconnected)
private fun setDefaultPostViewAction(viewModel: MyPageViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) = MyPageSetDefaultPostView(viewModel, onError, onDisconnected)
private fun refreshCalendarAction(userValue: State<MyUserValue?>, calendarViewModel: CherrypicNewCalendarUiViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    MyPageRefreshCalendar(userValue, calendarViewModel, onError, onDisconnected)
private fun shareMyPageAction(userValue: State<MyUserValue?>, onError: (String) -> Unit, context: Context): () -> Unit = ShareMyPageAction(userValue, onError, context)
private fun guestBookAction(userValue: State<MyUserValue?>, onError: (String) -> Unit, context: Context, amplitude: Amplitude, navigateToGuestBookByUserId: (Long) -> Unit) =
    MyPageNavigateToGuestBook(userValue, onError, context, amplitude, navigateToGuestBookByUserId)
private fun setFollowAction(viewModel: MyPageViewModel) = MyPageSetFollow(viewModel)
/**
 * Success and fail dismissals route to separate cabinet functions, and each takes only the cabinet
 * view model.
 */
private fun cabinetDownloadSuccessDismiss(viewModel: MyCabinetViewModel): () -> Unit = clearCabinetDownloadResultFirst(viewModel)
private fun cabinetDownloadFailDismiss(viewModel: MyCabinetViewModel): () -> Unit = clearCabinetDownloadResultSecond(viewModel)
private fun editFolderDismiss(viewModel: MyPageViewModel) = hideEditFolderDialogAction(viewModel)
private fun addFolderDismiss(viewModel: MyPageViewModel): () -> Unit = hideCreateFolderDialogAction(viewModel)
/**
 * Builds a CreateFolderAction and invokes it at once with the folder name and onDone. At the call
 * site, onDone is the value that StickitAddFolderComposable passes as the second onConfirm
 * argument, named parentId there.
 */
private fun addFolderConfirm(contentViewModel: MyPageContentViewModelBase, folderName: String, onDone: () -> Unit, onError: (String) -> Unit, onDisconnected: () -> Unit, viewModel: MyPageViewModel) =
    CreateFolderAction(contentViewModel, onError, onDisconnected, viewModel)(folderName, onDone)
/**
 * Builds HideFolderSheetA and invokes it on the spot. The callers wrap this in a remembered
 * lambda, so it runs only when a dismiss happens.
 */
private fun moveFolderDismiss(setMoveFolderDialogVisible: (Boolean) -> Unit) = HideFolderSheetA(setMoveFolderDialogVisible)()
/** The folder list of the selected tab; the null key (no folder / all) has its label too. */
@Composable
private fun moveFolderContent(contentViewModel: MyPageContentViewModelBase, availableFolders: Map<Long?, String>, currentPageViewModel: MyPageViewModel, handleErrorEvent: (String) -> Unit, onDisconnected: () -> Unit, setMoveFolderDialogVisible: (Boolean) -> Unit) =
    FolderSelectSheetA(contentViewModel, availableFolders, currentPageViewModel, handleErrorEvent, onDisconnected, setMoveFolderDialogVisible)()
/** The page below the app bar: the list, the purchase sheet, the follower list and the bottom bar. */
@Composable
private fun MyPageContent(
    navigateToSetting: () -> Unit, navigateToPostByPostId: (Long, PostQuery) -> Unit, navigateToEditProfile: () -> Unit,
    navigateToUserPage: (Long) -> Unit, navigateToGuestBook: () -> Unit, navigateToDestination: (DestinationValue) -> Unit,
    myPageViewModel: MyPageViewModel, myProfileViewModel: MyProfileViewModel, myNoteViewModel: MyNoteViewModel,
    myCabinetViewModel: MyCabinetViewModel, myLikeViewModel: MyLikeViewModel, myPostViewModel: MyPostViewModel,
    calendarViewModel: CherrypicNewCalendarUiViewModel, setIsDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
    popBackToHome: () -> Unit, amplitude: Amplitude, navigateToSearchRecommend: () -> Unit, navigateToChallenge: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit, navigateToCherryChargePageByLessCherry: () -> Unit, navigateToAccounts: () -> Unit,
    refreshCalendar: () -> Unit, onFabClicked: () -> Unit, loadMoreFocusedDatePostList: () -> Unit,
    setHeaderCollapse: (Boolean) -> Unit, setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>, shareMyPage: () -> Unit, collapseHeader: MutableState<Boolean>,
    purchaseCherryStyleVisibility: MutableState<Boolean>, showPostTabSettingDialog: () -> Unit,
    navigateToNoteForAddCalendar: (String) -> Unit, openCanvas: (NoteValue) -> Unit, handleErrorEvent: (String) -> Unit,
    onDisconnected: () -> Unit, setMoveFolderDialogVisible: (Boolean) -> Unit,
) = BoxWithConstraints {
    // MyPageBoxContent returns something that is invoked with the BoxWithConstraints scope as
    // this, which gives it the box's constraints. The arguments are positional, so their order
    // must follow MyPageBoxContent's parameter order; many share types such as () -> Unit, so a
    // swap would still compile.
    MyPageBoxContent(
        navigateToSetting, openCanvas, navigateToPostByPostId, navigateToEditProfile, navigateToNoteForAddCalendar,
        navigateToGuestBook, shareMyPage, setPurchaseCherryStyleVisibility, showPostTabSettingDialog, loadMoreFocusedDatePostList,
        setHeaderCollapse, collapseHeader, navigateToDestination, refreshCalendar, myPageViewModel, myProfileViewModel,
        myNoteViewModel, myCabinetViewModel, myLikeViewModel, myPostViewModel, calendarViewModel, setIsDefaultPostView,
        setMoveFolderDialogVisible, purchaseCherryStyleVisibility, navigateToSubscriptionPlanPage, navigateToAccounts,
        navigateToCherryChargePageByLessCherry, onFabClicked, navigateToUserPage, setFollow, handleErrorEvent, onDisconnected,
        popBackToHome, amplitude, navigateToSearchRecommend, navigateToChallenge,
    )(this)
}
