/*
 * Wires the home screen around a saveable needRefresh flag. That flag is shared with the
 * view-model factory and the Follow tab, and setting it to true asks for a feed reload. The screen
 * first applies post and user changes reported by other screens. It then runs the start-up loads
 * and the feed load inside CherrypicComposableBase. Finally it builds the app bar, the
 * announcement, the selected tab's body and the bottom navigation, using lambda objects that each
 * receive the view model and the callbacks they need.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation
import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.enumData.type.textRes
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.StickitAppbarMobile
import com.pellavio.cherrypic.stickitUi.view.StickitAppbarTablet
import com.pellavio.cherrypic.stickitUi.view.StickitBottomNavigation
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.locale.getLocaleString
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewLabel
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.homePage.dialog.HomePageNotificationPermissionDialog
import com.pellavio.cherrypic.widgets.pages.homePage.pages.home.HomePage
import com.pellavio.cherrypic.widgets.pages.homePage.pages.home.dialog.StickitAppCloseDialog
import kotlinx.coroutines.launch

/**
 * The home screen (route "home"): the app bar with its followed tags and red dots, the one-line
 * announcement, the feed of the chosen category with its filters, and the bottom navigation. The
 * feed loads when the screen opens and again whenever the category, the sort, a filter or the
 * focused tag changes.
 */
@Composable
fun HomeComposable(
    navigateToAccounts: () -> Unit,
    navigateToMyPage: () -> Unit,
    navigateToSearchRecommend: () -> Unit,
    navigateToChallenge: () -> Unit,
    navigateToNotifications: () -> Unit,
    navigateToDirectMessage: () -> Unit,
    navigateToCheckInPage: () -> Unit,
    navigateToRecommendCommunityTag: () -> Unit,
    navigateToCherryPlan: () -> Unit,
    navigateToNewCanvas: () -> Unit,
    navigateToPostPage: (Long, PostQuery) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    requestNotificationPermission: () -> Unit,
    postSyncValue: State<PostSyncValue?>,
    clearPostSync: () -> Unit,
    userSyncValue: State<UserSyncValue?>,
    clearUserSync: () -> Unit,
) {
    // rememberSaveable keeps the flag across rotation and state restore, so a rotation does not
    // reload the feed. The flag starts true so that the first composition loads it. It is also
    // handed to getNewHomeViewModel and to HomeFollowComposable, which sets it back to false after
    // its own refresh.
    val needRefresh = rememberSaveable { mutableStateOf(true) }
    val viewModel = getNewHomeViewModel(needRefresh)
    val amplitude = getAmplitude()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Changes made on other pages (a post liked, hidden or deleted; a user followed) come back here.
    LaunchedEffect(postSyncValue.value) {
        // Stops when no sync value is pending. Otherwise each changed post goes through
        // handlePostChanged, and clearPostSync runs only after the whole loop so the batch is
        // marked handled once it has been fully applied.
        val changes = postSyncValue.value?.changes ?: return@LaunchedEffect
        changes.forEach { (postId, change) -> handlePostChanged(viewModel, change, postId) }
        clearPostSync()
    }
    // Same pattern for user changes, except each change is applied directly through
    // viewModel.handleUserChanged.
    LaunchedEffect(userSyncValue.value) {
        val changes = userSyncValue.value?.changes ?: return@LaunchedEffect
        changes.forEach { (userId, change) -> viewModel.handleUserChanged(userId, change) }
        clearUserSync()
    }

    // CherrypicComposableBase supplies whether its first load has finished, plus an onLoaded
    // callback this screen calls once its start-up effect has run.
    CherrypicComposableBase { isInitLoaded, onLoaded ->
        // The data around the feed: announcements, followed tags, red dots, balance, device and locale.
        LaunchedEffect(isInitLoaded, viewModel.loginEvent.value) {
            // Runs fully on the first pass, while isInitLoaded is false. After that it reruns only
            // when loginEvent is true; a later pass with isInitLoaded true and no login event
            // returns at once. For example, opening the screen loads everything once, and
            // loginEvent turning true runs it all again.
            if (isInitLoaded && viewModel.loginEvent.value != true) return@LaunchedEffect
            viewModel.initLoadAnnouncementList(onError, onDisconnected)
            // Followed tags, red dots, check-in state, cherry balance, locale and device token are
            // loaded only for a signed-in user. A guest gets only the announcements.
            if (viewModel.isLogin()) {
                viewModel.initLoadFollowingTagList(onError, onDisconnected)
                viewModel.loadHasUnReadNotification(onError, onDisconnected)
                viewModel.loadHasUnreadMessage(onError, onDisconnected)
                viewModel.loadCheckInNotYet(onError, onDisconnected)
                viewModel.loadCherryBalance(onError, onDisconnected)
                viewModel.setUserLocale(onError, onDisconnected, context.getLocaleString())
                // The device token is sent only while the stored flag says it has not been sent.
                // The flag is set straight afterwards, so reruns of this effect, such as after a
                // login event, skip it.
                if (!viewModel.getDeviceTokenInit()) {
                    viewModel.setDeviceToken(onError, onDisconnected, context.getLocaleString())
                    viewModel.setDeviceTokenInit()
                }
            }
            // A login event also asks for a feed reload by setting needRefresh, which the feed
            // effect below reacts to. handleLogin is then called for that event.
            if (viewModel.loginEvent.value == true) {
                needRefresh.value = true
                viewModel.handleLogin()
            }
            // Called at the end of every pass that did not return early, including reruns caused
            // by a login event.
            onLoaded()
        }
        // The feed: loaded again after each change of category, sort, filter or tag.
        LaunchedEffect(needRefresh.value, viewModel.selectedMenu.value) {
            // Loads only when a refresh is pending and the Home tab is shown. On the Follow tab a
            // pending flag is left for that tab's own effect. If the flag is still true when the
            // user switches back to Home, the feed loads at that point.
            if (needRefresh.value && viewModel.selectedMenu.value == EMenuHome.HOME) {
                needRefresh.value = false
                viewModel.initLoadHomePostListFixed(onError, onDisconnected)
            }
        }

        // The starting value is computed once, when this state is first created. Only a signed-in
        // user who has not been asked before sees the dialog. Both buttons record the proposal and
        // hide the dialog, and the saveable flag stops it from reappearing on rotation.
        val pushProposal = rememberSaveable { mutableStateOf(viewModel.isLogin() && !viewModel.getPushProposal()) }
        if (pushProposal.value) {
            HomePageNotificationPermissionDialog(
                requestNotificationPermission = {
                    requestNotificationPermission()
                    viewModel.setPushProposal()
                    pushProposal.value = false
                },
                onDismissRequest = {
                    viewModel.setPushProposal()
                    pushProposal.value = false
                },
            )
        }

        // Starts hidden. Because it is saveable, an open close-confirmation dialog is still shown
        // after a rotation.
        val closeDialog = rememberSaveable { mutableStateOf(false) }
        // A back press on the home screen opens the close-confirmation dialog instead of leaving
        // at once.
        BackHandler { closeDialog.value = true }
        if (closeDialog.value) {
            // FinishAppAndClearToken is built around this activity and called only when the user
            // confirms. If the context is not an AppCompatActivity, activity is null and nothing
            // is called.
            val activity = context as? AppCompatActivity
            StickitAppCloseDialog(
                onDismissRequest = { closeDialog.value = false },
                onConfirm = { activity?.let { FinishAppAndClearToken(it, viewModel)() } },
            )
        }

        val filterWindowVisibility = rememberSaveable { mutableStateOf(false) }
        // Keyed on the state object, so the same lambda instance is reused across recompositions
        // and children do not receive a new parameter each time.
        val showFilterWindow = remember(filterWindowVisibility) { ShowFilterWindowLambda(filterWindowVisibility, amplitude) }
        // derivedStateOf re-evaluates FilterOnCheck only when the snapshot states it reads change.
        // Readers of filterOn recompose only when the resulting Boolean changes.
        val filterOn = remember(viewModel) { derivedStateOf(FilterOnCheck(viewModel)) }
        // Built anew on each recomposition, unlike the remembered actions around it. The Home and
        // Follow tabs share this one like handler.
        val onLike = PostLikeClickedLambda(viewModel, navigateToAccounts, scope, onError, onDisconnected)
        // A product is bought on its post's page, where the purchase dialog and its rules are.
        val purchaseProduct = { post: PostValue ->
            if (viewModel.isLogin()) navigateToPostPage(post.postId, viewModel.getPostQuery(post.postId)) else navigateToAccounts()
        }

        BoxWithConstraints(Modifier.fillMaxSize()) {
            // The screen type picks the tablet or mobile app bar and is passed on to the Home page
            // and the bottom navigation.
            val screenType = rememberScreenTypeByWidth()
            Column(Modifier.fillMaxSize()) {
                val onHomeTabClicked = HomeTabClickedLambda(viewModel, navigateToAccounts)
                val loadMoreTags = LoadMoreTagsLambda(viewModel, onError, onDisconnected)
                val setTagFocused = remember(viewModel) { SetTagFocusedLambda(viewModel) }
                val onTitleClicked = TitleClickedLambda(amplitude, context)
                val onAppBarActionClicked = AppBarActionClickedLambda(
                    viewModel, navigateToAccounts, amplitude, navigateToNotifications, navigateToDirectMessage, navigateToCheckInPage,
                )
                // Only the tablet app bar receives the cherry balance. Both variants get the same
                // tab, tag, red-dot and action callbacks.
                if (screenType.value.isTablet) {
                    StickitAppbarTablet(
                        home = viewModel.selectedMenu.value,
                        onHomeTabClicked = onHomeTabClicked,
                        isLogin = viewModel.isLogin(),
                        cherryBalance = viewModel.cherryBalance,
                        navigateToCherryPlan = navigateToCherryPlan,
                        focusedFollowingTag = viewModel.focusedTagId,
                        followingTags = viewModel.followingTagList,
                        loadMoreTags = loadMoreTags,
                        setTagFocused = setTagFocused,
                        navigateToRecommendCommunityTag = navigateToRecommendCommunityTag,
                        onTitleClicked = onTitleClicked,
                        unReadNotificationCount = viewModel.hasUnreadNotification,
                        checkInNotYet = viewModel.checkInNotYet,
                        hasUnreadMessage = viewModel.hasUnreadMessage,
                        onAppBarActionClicked = onAppBarActionClicked,
                    )
                } else {
                    StickitAppbarMobile(
                        home = viewModel.selectedMenu.value,
                        onHomeTabClicked = onHomeTabClicked,
                        navigateToCherryPlan = navigateToCherryPlan,
                        focusedFollowingTag = viewModel.focusedTagId,
                        followingTags = viewModel.followingTagList,
                        loadMoreTags = loadMoreTags,
                        setTagFocused = setTagFocused,
                        navigateToRecommendCommunityTag = navigateToRecommendCommunityTag,
                        isLogin = viewModel.isLogin(),
                        onTitleClicked = onTitleClicked,
                        checkInNotYet = viewModel.checkInNotYet,
                        hasUnreadMessage = viewModel.hasUnreadMessage,
                        unReadNotificationCount = viewModel.hasUnreadNotification,
                        onAppBarActionClicked = onAppBarActionClicked,
                    )
                }
                // The one-line announcement: the newest of the list; a tap opens its link in the browser.
                viewModel.announcementList.firstOrNull()?.let { announcement ->
                    CherrypicNewLabel(
                        text = stringResource(announcement.type.textRes()) + "  " + announcement.title,
                        modifier = Modifier.fillMaxWidth()
                            .cherrypicClickable { openWebBrowserIntentByStringLink(context, announcement.link) }
                            .padding(horizontal = 20.dp, vertical = 8.dp),
                        color = STICKIT_GRAY30,
                        fontSize = 13f,
                        lineHeight = 18f,
                    )
                }
                // weight(1f) gives the tab body all the height left between the app bar with its
                // announcement and the bottom navigation.
                BoxWithConstraints(Modifier.weight(1f).fillMaxWidth()) {
                    // Each tab builds its own FilterWindowContent from the same saveable
                    // visibility state. An open filter window therefore stays open across tab
                    // switches and rotation.
                    when (viewModel.selectedMenu.value) {
                        EMenuHome.HOME -> HomePage(
                            viewModel = viewModel,
                            screenType = screenType,
                            refreshGrid = remember(viewModel) { RefreshGridAction(scope, viewModel, onError, onDisconnected) },
                            gridState = rememberLazyGridState(),
                            loadMoreGrid = remember(viewModel) { LoadMoreGridAction(viewModel, onError, onDisconnected) },
                            setPostCategory = SetPostCategoryLambda(amplitude, viewModel),
                            setSubcategory = SetSubcategoryLambda(viewModel),
                            onLike = onLike,
                            purchaseProduct = purchaseProduct,
                            navigateToUserPageByUserId = navigateToUserPage,
                            navigateToPostByPostId = navigateToPostPage,
                            showFilterWindow = showFilterWindow,
                            filterView = FilterWindowContent(filterWindowVisibility, viewModel, showFilterWindow),
                            filterOn = filterOn,
                        )
                        // The Follow tab receives needRefresh, so a refresh requested while it is
                        // shown reloads its posts. The Home feed effect skips loading while this
                        // tab is selected.
                        EMenuHome.FOLLOW -> HomeFollowComposable(
                            viewModel = viewModel,
                            needRefresh = needRefresh,
                            navigateToPostPage = navigateToPostPage,
                            navigateToUserPage = navigateToUserPage,
                            onLike = onLike,
                            purchaseProduct = purchaseProduct,
                            showFilterWindow = showFilterWindow,
                            filterView = FilterWindowContent(filterWindowVisibility, viewModel, showFilterWindow),
                            filterOn = filterOn,
                        )
                    }
                }
                // This screen always marks COMMUNITY as the selected bottom item. Bottom-bar
                // clicks and the floating action button are routed through their own lambda
                // objects.
                StickitBottomNavigation(
                    screenType = screenType.value,
                    selectedMenu = EMenuBottomNavigation.COMMUNITY,
                    onClickMenus = BottomNavigationClickedLambda(
                        viewModel, navigateToAccounts, navigateToMyPage, amplitude, navigateToSearchRecommend, navigateToChallenge,
                    ),
                    onClickFloatingAction = FabClickedLambda(amplitude, navigateToNewCanvas),
                )
            }
        }
    }
}
