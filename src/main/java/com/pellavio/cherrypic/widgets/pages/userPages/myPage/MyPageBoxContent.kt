/*
 * Builds the my-page screen inside a BoxWithConstraints, with a content area above a bottom
 * navigation bar. The class keeps the callbacks, shared states and view models it is built with,
 * and its invoke forwards them when called with the constraints scope. Inside the content area
 * these go to MyPage, the purchase composable, the follower list and the bottom bar. The available
 * width decides the screen type and the grid value passed down. Handler objects that wrap a single
 * constructor lambda are remembered against that lambda, while the follower-list handlers are
 * built again on every composition.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.stickitUi.view.StickitBottomNavigation
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.stickitUi.view.plan.purchase.PurchaseCherryStyleComposable
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages.MyPage
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.util.calculateUserPageGrid
import com.pellavio.cherrypic.widgets.pages.userPages.view.FollowerListComposable
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

/**
 * Holds no state of its own: each constructor value is handed on unchanged, except a few callbacks
 * that are first wrapped in handler objects, so whoever creates it owns the view models and the
 * MutableState values it writes through.
 */
class MyPageBoxContent(
    private val navigateToSetting: () -> Unit,
    private val openCanvas: (NoteValue) -> Unit,
    private val navigateToPostByPostId: (Long, PostQuery) -> Unit,
    private val navigateToEditProfile: () -> Unit,
    private val navigateToNoteForAddCalendar: (String) -> Unit,
    private val navigateToGuestBook: () -> Unit,
    private val shareMyPage: () -> Unit,
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    private val showPostTabSettingDialog: () -> Unit,
    private val loadMoreFocusedDatePostList: () -> Unit,
    private val setHeaderCollapse: (Boolean) -> Unit,
    private val collapseHeaderState: MutableState<Boolean>,
    private val navigateToDestination: (DestinationValue) -> Unit,
    private val refreshCalendar: () -> Unit,
    private val viewModel: MyPageViewModel,
    private val profileViewModel: MyProfileViewModel,
    private val noteViewModel: MyNoteViewModel,
    private val cabinetViewModel: MyCabinetViewModel,
    private val likeViewModel: MyLikeViewModel,
    private val postViewModel: MyPostViewModel,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
    private val setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
    private val showMoveFolderBottomSheet: (Boolean) -> Unit,
    private val purchaseCherryStyleVisibility: MutableState<Boolean>,
    private val navigateToSubscriptionPlanPage: () -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val navigateToCherryChargePageByLessCherry: () -> Unit,
    private val onFabClicked: () -> Unit,
    private val navigateToUserPage: (Long) -> Unit,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val popBackToHome: () -> Unit,
    private val amplitude: Amplitude,
    private val navigateToSearchRecommend: () -> Unit,
    private val navigateToChallenge: () -> Unit,
) {
    // Meant to be called as the content lambda of a BoxWithConstraints, because it reads maxWidth
    // from the given scope to size the layout.
    @Composable
    operator fun invoke(it: BoxWithConstraintsScope) {
        // The screen type is recomputed from maxWidth on every composition, and
        // rememberUpdatedState keeps one State object whose value is replaced each time. MyPage
        // therefore receives a stable State that always holds the newest type, while the bottom
        // bar is given the plain value.
        val typeScreenByWidth = rememberUpdatedState(ETypeScreenByWidth.fromWidth(width = it.maxWidth))
        // Despite its name, this holds the grid value derived from the screen type and the same
        // maxWidth, and MyPage receives it as calculatedGridItemValue.
        val pagerState = typeScreenByWidth.value.calculateUserPageGrid(it.maxWidth)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In a Column, weighted children are measured after unweighted ones. The bottom
            // navigation therefore takes its own height first, and this Box fills whatever height
            // is left.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Remembered with the callback as key, so the wrapper stays the same instance
                // across recompositions and is rebuilt only when a different
                // showMoveFolderBottomSheet lambda arrives.
                val showMoveFolderAction =
                    remember(showMoveFolderBottomSheet) {
                        ShowFolderSheet(
                            showMoveFolderBottomSheet,
                        )
                    }
                // Declared first in the Box, so it is drawn beneath the purchase composable and
                // the follower list, which are declared after it.
                MyPage(
                    screenType = typeScreenByWidth,
                    calculatedGridItemValue = pagerState,
                    navigateToSetting = navigateToSetting,
                    navigateToCanvas = openCanvas,
                    navigateToPostByPostId = navigateToPostByPostId,
                    navigateToEditProfile = navigateToEditProfile,
                    navigateToNoteForAddCalendar = navigateToNoteForAddCalendar,
                    navigateToGuestBook = navigateToGuestBook,
                    shareMyPage = shareMyPage,
                    setPurchaseCherryStyleVisibility = setPurchaseCherryStyleVisibility,
                    showPostTabSettingDialog = showPostTabSettingDialog,
                    loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
                    setHeaderCollapse = setHeaderCollapse,
                    collapseHeaderState = collapseHeaderState,
                    navigateToDestination = navigateToDestination,
                    refreshCalendar = refreshCalendar,
                    viewModel = viewModel,
                    profileViewModel = profileViewModel,
                    noteViewModel = noteViewModel,
                    cabinetViewModel = cabinetViewModel,
                    likeViewModel = likeViewModel,
                    postViewModel = postViewModel,
                    calendarViewModel = calendarViewModel,
                    setDefaultPostView = setDefaultPostView,
                    showMoveFolderDialog = showMoveFolderAction,
                )
                // Keyed on setPurchaseCherryStyleVisibility in the same way as the folder action,
                // so its identity changes only when that callback does.
                val purchaseAction =
                    remember(setPurchaseCherryStyleVisibility) {
                        HidePurchaseCherryStyle(
                            setPurchaseCherryStyleVisibility,
                        )
                    }
                // This is the same instance as purchaseAction, so onDismissRequest and
                // navigateToMyPage below receive one object.
                val refreshAction = purchaseAction
                // Whether this composable shows is decided by the shared
                // purchaseCherryStyleVisibility state, which the owner of this class also hands to
                // MyPage through setPurchaseCherryStyleVisibility.
                PurchaseCherryStyleComposable(
                    onDismissRequest = purchaseAction,
                    visibility = purchaseCherryStyleVisibility,
                    navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                    navigateToAccounts = navigateToAccounts,
                    navigateToCherryChargePage = navigateToCherryChargePageByLessCherry,
                    navigateToMyPage = refreshAction,
                    navigateToCanvasPage = onFabClicked,
                )
                // The flag is read during composition, so the follower list is composed only while
                // it is true and leaves the composition once it turns false.
                if (viewModel.showListFollowerDialog) {
                    // These local aliases hand the same error and disconnect callbacks to both the
                    // load-more handler and the initial-load handler.
                    val handleError = onError
                    val handleDisconnection = onDisconnected
                    // The load and dismiss handlers are created with new instances on every
                    // composition while the dialog is shown, and all of them act on the same
                    // MyPageViewModel that supplies the list and the refreshing flag.
                    FollowerListComposable(
                        followerList = viewModel.followerList,
                        refreshing = viewModel.followerListRefreshing,
                        loadMoreList = LoadMoreFollowers(viewModel, handleError, handleDisconnection),
                        initLoadList = InitLoadFollowers(viewModel, handleError, handleDisconnection),
                        navigateToUserPageByUserId = navigateToUserPage,
                        setFollow = setFollow,
                        onDismissRequest = HideListFollowerDialog(viewModel),
                    )
                }
            }
            // MY_PAGE is passed as the selected menu. Menu and floating-button clicks go through
            // handler objects that share one Amplitude instance, and the floating button reuses
            // the same onFabClicked that the purchase composable gets as navigateToCanvasPage.
            StickitBottomNavigation(
                screenType = typeScreenByWidth.value,
                selectedMenu = EMenuBottomNavigation.MY_PAGE,
                onClickMenus =
                    MyPageMenuClickHandler(
                        popBackToHome = popBackToHome,
                        amplitude = amplitude,
                        navigateToSearchRecommend = navigateToSearchRecommend,
                        navigateToChallenge = navigateToChallenge,
                    ),
                onClickFloatingAction =
                    MyPageFabClickHandler(
                        amplitude = amplitude,
                        onFabClicked = onFabClicked,
                    ),
            )
        }
    }
}
