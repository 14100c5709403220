/*
 * Builds the profile screen for one userId. It wires the page's view model, the color manager and
 * analytics into a set of callbacks, and most navigation callbacks end any theme preview before
 * leaving. Sync values coming in are applied to the view model and then cleared. On leaving, the
 * view model's change maps are handed back to the caller. LaunchedEffect keys drive the loading:
 * page visibility, the loaded user, the calendar's target month and its focused date. The private
 * helpers at the bottom only forward their arguments into callable objects. Two dialogs can sit
 * over the page: block confirmation, shown by a local flag, and the follower list, shown by a view
 * model flag.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import android.widget.Toast
import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.date.getMonth
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.stickitUi.view.follow.setFollow
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.string.shrinkEllipse
import com.pellavio.cherrypic.utils.web.shareApplink
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.views.dialog.BlockUserDialog
import com.pellavio.cherrypic.widgets.pages.userPages.view.FollowerListComposable
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.getCherrypicNewCalendarUiViewModel

/**
 * The sync flows both ways. popBack and popBackToHome hand the view model's postChangeMap and
 * userChangeMap to the caller, so the earlier screen can apply edits made here. The two State
 * parameters bring changes from other screens into this page, and each has its own clear callback.
 */
@Composable
fun UserPageComposable(
    userId: Long,
    popBack: (Map<Long, PostChangesValue?>, Map<Long, UserChangesValue>) -> Unit,
    popBackToHome: (Map<Long, PostChangesValue?>, Map<Long, UserChangesValue>) -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToPostByPostId: (Long, PostQuery) -> Unit,
    navigateToEditProfile: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToSetting: () -> Unit,
    navigateToDirectMessage: (Long) -> Unit,
    navigateToGuestBook: () -> Unit,
    navigateToNote: (String) -> Unit,
    navigateToDestination: (DestinationValue) -> Unit,
    setTopAppBarColor: (Color) -> Unit,
    userSyncValue: State<UserSyncValue?>,
    clearUserSync: () -> Unit,
    postSyncValue: State<PostSyncValue?>,
    clearPostSync: () -> Unit
) {
    // All three come from their provider functions on each composition, and every wrapper below
    // closes over them.
    val amplitude = getAmplitude()
    val userPageViewModel = getUserPageViewModel()
    val colorManager = getColorManager()

    // Used only for the calendar's add-note entry. It logs note_create with where=calendar and
    // passes the string on unchanged. Unlike most wrappers here, it does not call
    // finishThemePreview.
    val navigateToNoteForAddCalendar: (String) -> Unit = {
        amplitude.track("note_create", mapOf("where" to "calendar"))
        navigateToNote(it)
    }
    // Finishes the theme preview first, then passes both change maps as they stand at the moment
    // of the call. The back handler and popBackOnError both leave the page through this.
    val popBackAction = {
        colorManager.finishThemePreview()
        popBack(userPageViewModel.postChangeMap, userPageViewModel.userChangeMap)
    }
    // Logs a plain dm event and forwards the Long as given. The page body never calls this
    // directly; it goes through DirectMessageBlockCheckAction.
    val navigateToDirectMessageAction: (Long) -> Unit = {
        colorManager.finishThemePreview()
        amplitude.track("dm")
        navigateToDirectMessage(it)
    }
    // Logs guestbook with no extra properties before navigating.
    val navigateToGuestBookAction: () -> Unit = {
        colorManager.finishThemePreview()
        amplitude.track("guestbook")
        navigateToGuestBook()
    }
    // Works like popBackAction but returns to home, still carrying both change maps.
    val navigateToHomeAction = {
        colorManager.finishThemePreview()
        popBackToHome(userPageViewModel.postChangeMap, userPageViewModel.userChangeMap)
    }

    // Sends system back through popBackAction, so the preview is finished and the change maps are
    // delivered rather than doing a bare pop.
    BackHandler { popBackAction() }

    // Apply changes made on other screens, then clear the pending sync
    LaunchedEffect(postSyncValue.value) {
        // A null value means there is no pending sync, and the effect ends at once.
        val syncValue = postSyncValue.value ?: return@LaunchedEffect
        syncValue.changes.forEach {
            // return@forEach only skips to the next entry. Entries with a null change are dropped,
            // and handlePostChanged never receives null.
            userPageViewModel.handlePostChanged(it.key, it.value ?: return@forEach)
        }
        // Clearing after the loop keeps the sync value until every entry has been applied.
        clearPostSync()
    }
    LaunchedEffect(userSyncValue.value) {
        val syncValue = userSyncValue.value ?: return@LaunchedEffect
        syncValue.changes.forEach {
            // User changes go through without the null filter used for posts.
            userPageViewModel.handleUserChanged(it.key, it.value)
        }
        clearUserSync()
    }
    // The disconnect and error handlers are obtained once here and passed into every load and
    // action below, so failures are reported the same way everywhere.
    cherrypicOnDisconnected().let { onDisconnected ->
        cherrypicOnError().let { onError ->
            val popBackOnError: (String) -> Unit = {
                popBackAction()
                onError(it)
            }
            // Finishes the preview before the accounts screen. It is passed to the block, follow
            // and alarm actions.
            val navigateToAccountsAction = {
                colorManager.finishThemePreview()
                navigateToAccounts()
            }
            // Receives the PostQuery from the caller. The body gets the one-argument
            // navigateToPost built from this below.
            val navigateToPostAction: (Long, PostQuery) -> Unit = { postId, postQuery ->
                colorManager.finishThemePreview()
                navigateToPostByPostId(postId, postQuery)
            }
            val navigateToEditProfileAction = {
                colorManager.finishThemePreview()
                navigateToEditProfile()
            }
            val navigateToSettingAction = {
                colorManager.finishThemePreview()
                navigateToSetting()
            }
            // The Context is captured because the share, toast and block callbacks run later,
            // outside composition.
            val context = LocalContext.current
            // Needs a loaded user. For userId 42 the shared path is user/42. Without a user, a
            // short toast with the user-info error text appears instead.
            val shareUserPage = {
                if (userPageViewModel.userValue.value != null) {
                    shareApplink(context, R.string.my_page_share_title, "user/${userPageViewModel.userValue.value?.userId}")
                } else {
                    Toast.makeText(context, context.getString(R.string.message_api_get_user_info_error), Toast.LENGTH_SHORT).show()
                }
            }

            BackHandler { popBackAction() }
            // Used only by the follower list, so its event carries where=followee_list.
            val navigateToUserPageAction: (Long) -> Unit = {
                colorManager.finishThemePreview()
                amplitude.track("userpage", mapOf("where" to "followee_list"))
                navigateToUserPage(it)
            }
            // CherrypicComposableBase supplies the visible flag and setInit. Only the visibility
            // effect uses them.
            CherrypicComposableBase { visible, setInit ->
                LaunchedEffect(visible) {
                    // Restarts each time visibility flips. This is the only effect given
                    // popBackOnError and setInit besides onError.
                    visibleEffect(
                        visible = visible,
                        userPageViewModel = userPageViewModel,
                        userId = userId,
                        onDisconnected = onDisconnected,
                        popBackOnError = popBackOnError,
                        onError = onError,
                        setInit = setInit
                    )
                }
                // Keyed on the user value, so the theme color and the top bar color are applied
                // again whenever a new user value arrives, including the first load.
                LaunchedEffect(userPageViewModel.userValue.value) {
                    userValueEffect(
                        userPageViewModel = userPageViewModel,
                        colorManager = colorManager,
                        setTopAppBarColor = setTopAppBarColor
                    )
                }
                // The derived state is remembered against the userValue State object itself, not
                // its current value. derivedStateOf then tracks the reads made inside
                // calculateCreatedAtMonth.
                val cherrypicNewCalendarUiViewModel = getCherrypicNewCalendarUiViewModel(
                    createdAtMonth = remember(userPageViewModel.userValue) { derivedStateOf { calculateCreatedAtMonth(userPageViewModel, context) } }
                )
                // Each change of the target month loads that month for this userId.
                LaunchedEffect(cherrypicNewCalendarUiViewModel.targetMonth.value) {
                    targetMonthEffect(
                        cherrypicNewCalendarUiViewModel = cherrypicNewCalendarUiViewModel,
                        userId = userId,
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                }
                // Each change of the focused date loads that date's posts. It runs independently
                // of the month effect.
                LaunchedEffect(cherrypicNewCalendarUiViewModel.focusedDate.value) {
                    focusedDateEffect(
                        cherrypicNewCalendarUiViewModel = cherrypicNewCalendarUiViewModel,
                        userId = userId,
                        onError = onError,
                        onDisconnected = onDisconnected,
                    )
                }
                // Reduces navigation to a post id. The view model and userId are bound into
                // NavigateToPostAction, which is left to supply the PostQuery.
                val navigateToPost: (Long) -> Unit = navigateToPostLambda(
                    navigateToPostByPostId = navigateToPostAction,
                    userPageViewModel = userPageViewModel,
                    userId = userId,
                )
                val selectMenuTab = selectMenuTabRef(
                    userPageViewModel = userPageViewModel
                )
                // Opening the follower list gets the error handlers as well, so the view model's
                // list can be loaded through it.
                val showListFollowerDialog: () -> Unit = showListFollowerDialogLambda(
                    userPageViewModel = userPageViewModel,
                    onError = onError,
                    onDisconnected = onDisconnected
                )

                // Local visibility for the block dialog. blockUser, the dialog's dismiss and its
                // confirm all receive the setter.
                val (blockUserDialogVisible, setUserBlockVisible) = rememberUiVisibility()

                // What the body triggers for blocking. BlockUserAction gets the dialog setter,
                // navigateToAccountsAction and the error handlers.
                val blockUser: () -> Unit = blockUserLambda(
                    userPageViewModel = userPageViewModel,
                    navigateToAccountsAction = navigateToAccountsAction,
                    setUserBlockVisible = setUserBlockVisible,
                    userId = userId,
                    onDisconnected = onDisconnected,
                    onError = onError,
                    context = context
                )
                // rememberUpdatedState keeps a single State whose value is replaced by the latest
                // setFollow result on each recomposition. The profile body and the follower list
                // both read the current callback through it.
                val setFollowState = rememberUpdatedState(
                    newValue =  setFollow(
                        navigateToAccounts = navigateToAccountsAction,
                        onChangeFollowUser = setFollowLambda(
                            userPageViewModel = userPageViewModel
                        )
                    )
                )

                val selectFolder = selectFolderLambda(
                    userPageViewModel = userPageViewModel,
                    userId = userId,
                    onError = onError,
                    onDisconnected = onDisconnected
                )

                val initLoadPostList: () -> Unit = initLoadPostListLambda(
                    userPageViewModel = userPageViewModel,
                    userId = userId,
                    onDisconnected = onDisconnected,
                    onError = onError
                )

                // Its type in userPageContent takes a CoroutineScope, so each load-more call runs
                // in the scope the caller passes.
                val loadMorePostList = loadMorePostListLambda(
                    userPageViewModel = userPageViewModel,
                    userId = userId,
                    onDisconnected = onDisconnected,
                    onError = onError
                )

                val setPostCategory = setPostCategoryLambda(
                    userPageViewModel = userPageViewModel
                )
                val focusDate = focusDateLambda(
                    cherrypicNewCalendarUiViewModel = cherrypicNewCalendarUiViewModel
                )
                // Pages further through the focused date's posts and uses only the calendar view
                // model, not the page view model.
                val loadMoreFocusedDatePostList: () -> Unit = loadMoreFocusedDatePostListLambda(
                    cherrypicNewCalendarUiViewModel = cherrypicNewCalendarUiViewModel,
                    userId = userId,
                    onError = onError,
                    onDisconnected = onDisconnected

                )
                // Takes a Boolean. It also gets navigateToAccountsAction besides the error
                // handlers.
                val setAlarmSetting = setAlarmSettingLambda(
                    userPageViewModel = userPageViewModel,
                    onError = onError,
                    onDisconnected = onDisconnected,
                    navigateToAccountsAction = navigateToAccountsAction
                )
                // Refreshes the calendar for this userId. It is separate from the target-month
                // effect, which only runs when the month changes.
                val refreshCalendar: () -> Unit = refreshCalendarLambda(
                    cherrypicNewCalendarUiViewModel = cherrypicNewCalendarUiViewModel,
                    userId = userId,
                    onError = onError,
                    onDisconnected = onDisconnected
                )

                // Uses popBackOnError instead of onError, the same pairing as the visibility load.
                val refreshProfile: () -> Unit = refreshProfileLambda(
                    userPageViewModel = userPageViewModel,
                    userId = userId,
                    onDisconnected = onDisconnected,
                    popBackOnError = popBackOnError
                )

                // Shadows the navigateToDirectMessage parameter with a version that takes no
                // argument. userId and refreshProfile are bound in, and the Long-taking action is
                // reached only through DirectMessageBlockCheckAction.
                val navigateToDirectMessage: () -> Unit = navigateToDirectMessageLambda(
                    userPageViewModel = userPageViewModel,
                    userId = userId,
                    onDisconnected = onDisconnected,
                    onError = onError,
                    refreshProfile = refreshProfile,
                    navigateToDirectMessage = navigateToDirectMessageAction
                )

                // Keyed on selectedFolderId and the current pinPost value, so a folder or pin
                // change discards the old derived state and builds a new one from
                // FixedPostProvider.
                val fixedItem = remember(userPageViewModel.selectedFolderId, userPageViewModel.pinPost.value) {
                    derivedStateOf { calculateFixedItem(userPageViewModel) }

                }

                // The route is the user/{user_id} pattern, not the filled-in path.
                CherrypicPageBase(
                    route = "user/{user_id}",
                    backgroundColor = STICKIT_GRAY99
                ) {
                    // Every callback built above is passed here once. The follower-list and
                    // block-dialog callbacks are built separately below.
                    userPageContent(
                        userPageViewModel = userPageViewModel,
                        cherrypicNewCalendarUiViewModel = cherrypicNewCalendarUiViewModel,
                        popBackAction = popBackAction,
                        navigateToHomeAction = navigateToHomeAction,
                        navigateToEditProfileAction = navigateToEditProfileAction,
                        navigateToPost = navigateToPost,
                        navigateToSettingAction = navigateToSettingAction,
                        navigateToDirectMessage = navigateToDirectMessage,
                        navigateToGuestBookAction = navigateToGuestBookAction,
                        navigateToNoteForAddCalendar = navigateToNoteForAddCalendar,
                        navigateToDestination = navigateToDestination,
                        refreshCalendar = refreshCalendar,
                        initLoadPostList = initLoadPostList,
                        refreshProfile = refreshProfile,
                        shareUserPage = shareUserPage,
                        blockUser = blockUser,
                        setFollowState = setFollowState,
                        setPostCategory = setPostCategory,
                        selectMenuTab = selectMenuTab,
                        showListFollowerDialog = showListFollowerDialog,
                        setAlarmSetting = setAlarmSetting,
                        fixedItem = fixedItem,
                        selectFolder = selectFolder,
                        loadMorePostList = loadMorePostList,
                        loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
                        focusDate = focusDate
                    )
                }
                // Composed after the page, so the dialog is placed above it.
                if (blockUserDialogVisible.value) {
                    // The name goes through shrinkEllipse(3). The unknown_user_name string is used
                    // when that result is null. Confirming goes through BlockUserOrNavigateAction,
                    // which gets the same inputs as blockUser. Dismissing only hides the dialog
                    // through the setter.
                    BlockUserDialog(
                        userName = userPageViewModel.userValue.value?.userName.shrinkEllipse(3) ?: LocalContext.current.getString(R.string.unknown_user_name),
                        onDismissRequest = blockDialogDismissLambda(
                            setUserBlockVisible = setUserBlockVisible
                        ),
                        blockUser = blockDialogConfirmLambda(
                            userPageViewModel = userPageViewModel,
                            navigateToAccountsAction = navigateToAccountsAction,
                            userId = userId,
                            onDisconnected = onDisconnected,
                            onError = onError,
                            setUserBlockVisible = setUserBlockVisible,
                            context = context
                        )
                    )
                }

                // This dialog's flag lives in the view model rather than locally, and both the
                // open and close actions receive the view model.
                if (userPageViewModel.showListFollowerDialog) {
                    // Paging and the first load each get their own action with the shared error
                    // handlers. Follow buttons in the list use the same setFollowState as the
                    // profile.
                    FollowerListComposable(
                        followerList = userPageViewModel.followerList,
                        refreshing = userPageViewModel.followerListRefreshing,
                        loadMoreList = followerListLoadLambda(
                            userPageViewModel = userPageViewModel,
                            onError = onError,
                            onDisconnected = onDisconnected
                        ),
                        initLoadList = followerListRefreshLambda(
                            userPageViewModel = userPageViewModel,
                            onError = onError,
                            onDisconnected = onDisconnected
                        ),
                        navigateToUserPageByUserId = navigateToUserPageAction,
                        setFollow = setFollowState,
                        onDismissRequest = followerListCloseLambda(
                            userPageViewModel = userPageViewModel
                        )
                    )
                }
            }
        }
    }
}

/**
 * visibleEffect is the only suspend helper here. It runs inside the visibility LaunchedEffect
 * until that effect is restarted or leaves composition.
 */
private suspend fun visibleEffect(visible: Boolean, userPageViewModel: UserPageViewModel, userId: Long, onDisconnected: () -> Unit, popBackOnError: (String) -> Unit, onError: (String) -> Unit, setInit: () -> Unit) =
    loadUserPageSequence(visible, userPageViewModel, userId, onDisconnected, popBackOnError, onError, setInit)
/**
 * Not suspending, although it is called from a LaunchedEffect. The effect is there only to rerun
 * it when the user value changes.
 */
private fun userValueEffect(userPageViewModel: UserPageViewModel, colorManager: CherrypicColorManager, setTopAppBarColor: (Color) -> Unit) =
    applyUserThemeColor(userPageViewModel, colorManager, setTopAppBarColor)
/** The month the user started; the current month until the user is loaded. */
private fun calculateCreatedAtMonth(userPageViewModel: UserPageViewModel, context: Context) =
    CreatedAtMonthProvider(userPageViewModel)() ?: getMonth(context = context)
/**
 * Plain forwarding. The month to load is read by loadTargetMonthDates from the calendar view
 * model, not passed in.
 */
private fun targetMonthEffect(cherrypicNewCalendarUiViewModel: CherrypicNewCalendarUiViewModel, userId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    loadTargetMonthDates(cherrypicNewCalendarUiViewModel, userId, onError, onDisconnected)
/**
 * Plain forwarding. The focused date is likewise read from the calendar view model.
 */
private fun focusedDateEffect(cherrypicNewCalendarUiViewModel: CherrypicNewCalendarUiViewModel, userId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    loadFocusedDatePosts(cherrypicNewCalendarUiViewModel, userId, onError, onDisconnected)
private fun navigateToPostLambda(navigateToPostByPostId: (Long, PostQuery) -> Unit, userPageViewModel: UserPageViewModel, userId: Long) =
    NavigateToPostAction(navigateToPostByPostId, userPageViewModel, userId)
/**
 * The result's type is fixed by userPageContent's selectMenuTab parameter, (EMenuUserPage) ->
 * Unit.
 */
private fun selectMenuTabRef(userPageViewModel: UserPageViewModel) = SelectMenuTabFunction(userPageViewModel)
private fun showListFollowerDialogLambda(userPageViewModel: UserPageViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    ShowListFollowerDialogLambda(userPageViewModel, onError, onDisconnected)
private fun blockUserLambda(userPageViewModel: UserPageViewModel, navigateToAccountsAction: () -> Unit, setUserBlockVisible: (Boolean) -> Unit, userId: Long, onDisconnected: () -> Unit, onError: (String) -> Unit, context: Context) =
    BlockUserAction(userPageViewModel, navigateToAccountsAction, setUserBlockVisible, userId, onDisconnected, onError, context)
private fun setFollowLambda(userPageViewModel: UserPageViewModel) = SetFollowFunction(userPageViewModel)
private fun selectFolderLambda(userPageViewModel: UserPageViewModel, userId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    SelectFolderLambda(userPageViewModel, userId, onError, onDisconnected)
/**
 * let turns the provider object into a lambda that invokes it, so the declared result is exactly
 * () -> Unit.
 */
private fun initLoadPostListLambda(userPageViewModel: UserPageViewModel, userId: Long, onDisconnected: () -> Unit, onError: (String) -> Unit): () -> Unit =
    InitLoadPostListProvider(userPageViewModel, userId, onDisconnected, onError).let { { it() } }
private fun loadMorePostListLambda(userPageViewModel: UserPageViewModel, userId: Long, onDisconnected: () -> Unit, onError: (String) -> Unit) =
    LoadMorePostListAction(userPageViewModel, userId, onDisconnected, onError)
/**
 * The result must fit (ECategoryUserPagePost) -> Unit, as userPageContent requires.
 */
private fun setPostCategoryLambda(userPageViewModel: UserPageViewModel) = SetPostCategoryLambda(userPageViewModel)
/**
 * A null Int is accepted by focusDate's type, (Int?) -> Unit.
 */
private fun focusDateLambda(cherrypicNewCalendarUiViewModel: CherrypicNewCalendarUiViewModel) = FocusDateFunction(cherrypicNewCalendarUiViewModel)
private fun loadMoreFocusedDatePostListLambda(cherrypicNewCalendarUiViewModel: CherrypicNewCalendarUiViewModel, userId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    LoadMoreFocusedDatePostListAction(cherrypicNewCalendarUiViewModel, userId, onError, onDisconnected)
private fun setAlarmSettingLambda(userPageViewModel: UserPageViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit, navigateToAccountsAction: () -> Unit) =
    SetAlarmSettingLambda(userPageViewModel, onError, onDisconnected, navigateToAccountsAction)
private fun refreshCalendarLambda(cherrypicNewCalendarUiViewModel: CherrypicNewCalendarUiViewModel, userId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) =
    RefreshCalendarAction(cherrypicNewCalendarUiViewModel, userId, onError, onDisconnected)
private fun refreshProfileLambda(userPageViewModel: UserPageViewModel, userId: Long, onDisconnected: () -> Unit, popBackOnError: (String) -> Unit) =
    RefreshProfileAction(userPageViewModel, userId, onDisconnected, popBackOnError)
private fun navigateToDirectMessageLambda(userPageViewModel: UserPageViewModel, userId: Long, onDisconnected: () -> Unit, onError: (String) -> Unit, refreshProfile: () -> Unit, navigateToDirectMessage: (Long) -> Unit) =
    DirectMessageBlockCheckAction(userPageViewModel, userId, onDisconnected, onError, refreshProfile, navigateToDirectMessage)
/**
 * Invokes FixedPostProvider immediately and returns its result. It is called only inside
 * derivedStateOf, so the state it reads is tracked.
 */
private fun calculateFixedItem(userPageViewModel: UserPageViewModel) = FixedPostProvider(userPageViewModel)()
/**
 * Gets only the setter, so dismissing changes nothing but the dialog flag.
 */
private fun blockDialogDismissLambda(setUserBlockVisible: (Boolean) -> Unit) = DismissBlockDialogAction(setUserBlockVisible)
private fun blockDialogConfirmLambda(userPageViewModel: UserPageViewModel, navigateToAccountsAction: () -> Unit, userId: Long, onDisconnected: () -> Unit, onError: (String) -> Unit, setUserBlockVisible: (Boolean) -> Unit, context: Context) =
    BlockUserOrNavigateAction(userPageViewModel, navigateToAccountsAction, userId, onDisconnected, onError, setUserBlockVisible, context)
/**
 * The load-more, first-load and close actions are built fresh on each composition of the follower
 * dialog.
 */
private fun followerListLoadLambda(userPageViewModel: UserPageViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) = LoadMoreFollowersAction(userPageViewModel, onError, onDisconnected)
private fun followerListRefreshLambda(userPageViewModel: UserPageViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) = InitLoadFollowersAction(userPageViewModel, onError, onDisconnected)
private fun followerListCloseLambda(userPageViewModel: UserPageViewModel) = HideListFollowerDialogAction(userPageViewModel)

/** The page's body in the width the box gives it (UserPageBodyContent). */
@Composable
private fun userPageContent(
    userPageViewModel: UserPageViewModel, cherrypicNewCalendarUiViewModel: CherrypicNewCalendarUiViewModel,
    popBackAction: () -> Unit, navigateToHomeAction: () -> Unit, navigateToEditProfileAction: () -> Unit, navigateToPost: (Long) -> Unit,
    navigateToSettingAction: () -> Unit, navigateToDirectMessage: () -> Unit, navigateToGuestBookAction: () -> Unit,
    navigateToNoteForAddCalendar: (String) -> Unit, navigateToDestination: (DestinationValue) -> Unit, refreshCalendar: () -> Unit,
    initLoadPostList: () -> Unit, refreshProfile: () -> Unit, shareUserPage: () -> Unit, blockUser: () -> Unit,
    setFollowState: State<(UserEditFollowDataValue) -> Unit>, setPostCategory: (ECategoryUserPagePost) -> Unit,
    selectMenuTab: (EMenuUserPage) -> Unit, showListFollowerDialog: () -> Unit, setAlarmSetting: (Boolean) -> Unit,
    fixedItem: State<UserPagePostValue?>, selectFolder: (Long?) -> Unit, loadMorePostList: (CoroutineScope) -> Unit,
    loadMoreFocusedDatePostList: () -> Unit, focusDate: (Int?) -> Unit,
) = BoxWithConstraints(Modifier.fillMaxSize()) {
    // UserPageBodyContent returns a function that is applied to this BoxWithConstraintsScope,
    // which lets the body read the box's constraints. Arguments are positional and follow
    // UserPageBodyContent's order, which puts showListFollowerDialog before selectMenuTab, the
    // reverse of this function's parameters.
    UserPageBodyContent(
        userPageViewModel, cherrypicNewCalendarUiViewModel, popBackAction, navigateToHomeAction, navigateToEditProfileAction, navigateToPost,
        navigateToSettingAction, navigateToDirectMessage, navigateToGuestBookAction, navigateToNoteForAddCalendar, navigateToDestination,
        refreshCalendar, initLoadPostList, refreshProfile, shareUserPage, blockUser, setFollowState, setPostCategory, showListFollowerDialog,
        selectMenuTab, setAlarmSetting, fixedItem, selectFolder, loadMorePostList, loadMoreFocusedDatePostList, focusDate,
    )(this)
}
