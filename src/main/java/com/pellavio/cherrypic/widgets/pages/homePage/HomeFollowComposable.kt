/*
 * Wires the home screen's Follow tab. It takes the home view model and the shared needRefresh
 * flag, and gets its own follow and follow-confirm view models. The followed users load once each
 * time the tab is composed, and the posts load whenever needRefresh or the product or price filter
 * changes. Following a user is immediate, while unfollowing goes through a confirm dialog held in
 * local state. FollowPage receives everything as action objects built from these view models, most
 * of them remembered per view model.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.view.follow.UnfollowConfirmDialog
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.stickitUi.view.follow.getFollowConfirmViewModel
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.FollowPage
import kotlinx.coroutines.launch

/**
 * The home's Follow tab: the users the signed-in user follows and their posts (all, or those of one
 * focused user), with the alarm of that user's new posts. The lists load when the tab opens and
 * again when a filter changes.
 */
@Composable
internal fun HomeFollowComposable(
    viewModel: NewHomeViewModel,
    needRefresh: MutableState<Boolean>,
    navigateToPostPage: (Long, PostQuery) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    onLike: (PostValue) -> Unit,
    purchaseProduct: (PostValue) -> Unit,
    showFilterWindow: (Boolean) -> Unit,
    filterView: @Composable () -> Unit,
    filterOn: State<Boolean>,
) {
    val followViewModel = getHomeFollowViewModel(needRefresh)
    val followConfirmViewModel = getFollowConfirmViewModel()
    val scope = rememberCoroutineScope()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Keyed on Unit, so the followed-user list loads once per entry into composition. Because
    // HomeComposable only composes this tab while FOLLOW is selected, switching back to the tab
    // loads the list again.
    LaunchedEffect(Unit) { LoadFollowingUsersAction(followViewModel, onError, onDisconnected)() }
    // Reruns when the refresh flag or either filter changes. needRefresh is cleared only after the
    // refresh action returns, so it stays true for the whole load. For example, changing the price
    // filter reloads the posts even when needRefresh is already false.
    LaunchedEffect(needRefresh.value, viewModel.productFilter.value, viewModel.priceFilter.value) {
        RefreshFollowingPostsAction(needRefresh, viewModel, followViewModel, onError, onDisconnected)()
        needRefresh.value = false
    }

    // Following a user at once; unfollowing after the confirm dialog.
    val unfollowTarget = remember { mutableStateOf<UserEditFollowDataValue?>(null) }
    // rememberUpdatedState gives FollowPage one State whose value is replaced on each
    // recomposition, so readers always call the current lambda.
    val setFollow = rememberUpdatedState { user: UserEditFollowDataValue ->
        scope.launch {
            // true means the user is followed now, so the unfollow dialog is armed instead of
            // acting. false follows at once, and its callback marks the user as followed in the
            // follow view model. null changes nothing.
            when (followConfirmViewModel.checkFollowByUserId(user.userId)) {
                true -> unfollowTarget.value = user
                false -> followConfirmViewModel.followUserByUserId(user.userId) { SetFollowFunction(followViewModel)(user.userId, true) }
                null -> {}
            }
        }
        // Returns Unit rather than the launched Job, so the lambda matches the
        // (UserEditFollowDataValue) -> Unit type FollowPage expects.
        Unit
    }
    // The dialog shows while unfollowTarget holds a user. Either button clears it first, so the
    // dialog closes before any unfollow request starts.
    unfollowTarget.value?.let { user ->
        UnfollowConfirmDialog(
            userName = user.userName,
            onDismissRequest = { unfollowTarget.value = null },
            onConfirm = {
                unfollowTarget.value = null
                scope.launch {
                    // Launched on the composable's own scope, so the request is cancelled if the
                    // Follow tab leaves composition before it finishes. On completion, the
                    // callback marks the user as not followed.
                    followConfirmViewModel.deleteFollowByUserId(user.userId) { SetFollowFunction(followViewModel)(user.userId, false) }
                }
            },
        )
    }

    // Holds whether the header is expanded. The page writes it through ExpandHeaderSetter, passing
    // whether its post list is scrolled to the top.
    val headerExpand = remember { ExpandHeaderState() }
    // The remember keys rebuild each action only when its view model changes. openFilterWindow is
    // recreated on every pass and just opens the shared filter window.
    FollowPage(
        dismissView = remember(viewModel) { SelectHomeMenuAction(viewModel) },
        followViewModel = followViewModel,
        navigateToPostByPostId = navigateToPostPage,
        navigateToUserByUserId = navigateToUserPage,
        openFilterWindow = { showFilterWindow(true) },
        onPostLikeClicked = onLike,
        showPurchaseDialog = purchaseProduct,
        setHeaderExpand = remember(headerExpand) { ExpandHeaderSetter(headerExpand) },
        focusUser = remember(followViewModel) { FocusFollowingUserAction(scope, followViewModel) },
        setFollow = setFollow,
        toggleFocusUserAlarm = remember(followViewModel) { ToggleAlarmAction(scope, followViewModel, onError, onDisconnected) },
        getPostQuery = remember(followViewModel) { FollowingPostQueryProvider(followViewModel, viewModel) },
        loadMorePostList = remember(followViewModel) { LoadMorePostListAction(followViewModel, viewModel, onError, onDisconnected) },
        loadMoreUserList = remember(followViewModel) { LoadMoreUserListAction(followViewModel, onError, onDisconnected) },
        refreshList = remember(followViewModel) { RefreshListAction(scope, followViewModel, onError, onDisconnected, viewModel) },
        filterView = filterView,
        filterOn = filterOn,
    )
}
