/*
 * Shows the home follow screen and lays it out by available width. Back presses call dismissView.
 * Inside the page wrapper, the current width is mapped to an ETypeScreenByWidth value. The MOBILE
 * value renders the phone view, and any other value renders the tablet view. The view model,
 * navigation and list callbacks, filter content and state are all passed through unchanged, so
 * each layout works with the same data and actions.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.homePage.HomeFollowViewModelBase
import kotlinx.coroutines.CoroutineScope

/**
 * setFollow and filterOn are passed as State objects rather than plain values. A child that reads
 * .value gets the value current at read time, not one captured when this page was called.
 */
@Composable
fun FollowPage(
    dismissView: () -> Unit,

    followViewModel: HomeFollowViewModelBase,

    /**
     * ## Post
     * 접근: 포스트 뷰포인트 클릭
     */
    navigateToPostByPostId: (Long, PostQuery) -> Unit,

    /**
     * ## User
     * 접근: 유저 뷰포인트 클릭
     */
    navigateToUserByUserId: (Long) -> Unit,

    /**
     * ## Filter
     * 필터 창 열기
     */
    openFilterWindow: () -> Unit,

    /**
     * ## Posting
     * 포스트 좋아요 클릭
     */
    onPostLikeClicked: (value: PostValue) -> Unit,

    showPurchaseDialog: (PostValue) -> Unit,

    setHeaderExpand: (isExpand: Boolean) -> Unit,

    focusUser: (FollowingUserValue) -> Unit,

    setFollow: State<(UserEditFollowDataValue) -> Unit>,

    toggleFocusUserAlarm: () -> Unit,

    getPostQuery: (Long) -> PostQuery,

    loadMorePostList: (scope: CoroutineScope) -> Unit,

    loadMoreUserList: (scope: CoroutineScope) -> Unit,

    refreshList: () -> Unit,

    filterView: @Composable () -> Unit,

    filterOn: State<Boolean>

) {
    // BackHandler is given no enabled flag, so it is enabled for as long as this page is composed.
    // Every back press goes to dismissView instead of the default back handling.
    BackHandler {
        dismissView()
    }

    CherrypicPageBase(name = "home",
        backgroundColor = STICKIT_GRAY100) {

        // maxWidth comes from the content scope that CherrypicPageBase provides.
        // rememberUpdatedState keeps one State object and writes the newly derived width type into
        // it on each recomposition. That lets the tablet view keep the same State while its value
        // follows the width.
        val screenType = rememberUpdatedState(ETypeScreenByWidth.fromWidth(maxWidth))

        // Only MOBILE takes the phone branch, and every other width type falls through to else.
        when (screenType.value) {

            // The phone view gets no screenType because it is reached only for MOBILE. The tablet
            // view gets it because several width types share that branch.
            ETypeScreenByWidth.MOBILE -> HomePageFollowViewPhone(
                followViewModel = followViewModel,

                navigateToPostByPostId = navigateToPostByPostId,
                navigateToUserByUserId = navigateToUserByUserId,
                openFilterWindow = openFilterWindow,
                onPostLikeClicked = onPostLikeClicked,
                showPurchaseDialog = showPurchaseDialog,
                setHeaderExpand = setHeaderExpand,
                focusUser = focusUser,
                setFollow = setFollow,

                toggleFocusUserAlarm = toggleFocusUserAlarm,
                getPostQuery = getPostQuery,

                filterOn = filterOn,

                loadMoreUserList = loadMoreUserList,
                loadMorePostList = loadMorePostList,
                refreshList = refreshList,

                filterView = filterView
            )
            else ->
                HomePageFollowViewTablet(
                screenType = screenType,
                followViewModel = followViewModel,

                navigateToPostByPostId = navigateToPostByPostId,
                navigateToUserByUserId = navigateToUserByUserId,
                openFilterWindow = openFilterWindow,

                onPostLikeClicked = onPostLikeClicked,
                showPurchaseDialog = showPurchaseDialog,

                setHeaderExpand = setHeaderExpand,

                focusUser = focusUser,

                setFollow = setFollow,

                toggleFocusUserAlarm = toggleFocusUserAlarm,
                getPostQuery = getPostQuery,

                loadMorePostList = loadMorePostList,
                loadMoreUserList = loadMoreUserList,
                refreshList = refreshList,

                filterOn = filterOn,
                filterView = filterView
            )
        }
    }
}
