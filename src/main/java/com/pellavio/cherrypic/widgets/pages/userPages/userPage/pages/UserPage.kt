/*
 * Builds a user's page as one lazy column drawn under a fixed cover header, with a pull-refresh
 * indicator laid over both. The body depends on the selected menu tab and post category: the
 * profile tab, the calendar (only for the POST tab in cherry style with the CALENDAR category), or
 * the post grid for every other case. That same three-way rule is repeated in the refreshing
 * state, the refresh action, the load-more callback and the list items, so a change to one branch
 * must be made in all four. The lazy list state is shared by the column and the infinite-scroll
 * handler.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.component.UserPageFolderBarTablet
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUi
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.test.uiTag.pages.userPage.ETestTagUserPage
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitCircleBackButton
import com.pellavio.cherrypic.stickitUi.component.grid.gridLikeViewWithPin
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.common.component.indicator.horizontalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderScope
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.UserCoverImageView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.GuestBookButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.GuestBookButtonBig
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.SettingButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.ShareButton
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPagePostValue
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.component.HomeButton
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.component.UserBlockButton
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Both opt-ins are needed: stickyHeader comes from the experimental foundation API and pullRefresh
 * from the experimental material API.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun BoxScope.UserPage(
    screenType: State<ETypeScreenByWidth>,
    calculatedGridItemValue: CalculatedGridItemValue,
    viewModel: UserPageViewModelBase,
    calendarViewModel: CherrypicNewCalendarUiViewModel,

    popBack: () -> Unit,

    navigateToHome: () -> Unit,

    navigateToEditProfile: () -> Unit,
    navigateToPostByPostId: (Long) -> Unit,
    navigateToSetting: () -> Unit,
    navigateToDirectMessage: () -> Unit,
    navigateToGuestBook: () -> Unit,
    navigateToNoteForAddCalendar: (String) -> Unit,
    navigateToDestination: (DestinationValue) -> Unit,

    refreshCalendar: () -> Unit,
    refreshPostGrid: () -> Unit,
    refreshProfile: () -> Unit,

    shareUser: () -> Unit,
    blockUser: () -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    setPostCategory: (ECategoryUserPagePost) -> Unit,

    showListFollowerDialog: () -> Unit,
    selectMenuTab: (EMenuUserPage) -> Unit,
    editMode: Boolean,
    setAlarmSetting: (Boolean) -> Unit,
    fixedItem: State<UserPagePostValue?>,
    selectFolder: (Long?) -> Unit,

    loadMorePostList: (CoroutineScope) -> Unit,
    loadMoreFocusedDatePostList: () -> Unit,
    focusDate: (Int?) -> Unit
) {
    // One value sets both the list's top padding and the cover view's height, so the first item
    // starts right below the cover; changing only one of them would make the list overlap the
    // cover or leave a gap.
    val coverHeight = 120.dp

    // Remembering a derivedStateOf means the indicator reads one value that follows the active
    // tab. For example, the POST tab in cherry style with the CALENDAR category returns the
    // calendar model's flag. The POST tab with GRID_POST returns postListRefreshing, and the
    // PROFILE tab returns profileRefreshing.
    val refreshing = remember {
        derivedStateOf {
            if (viewModel.selectedMenuTab == EMenuUserPage.PROFILE) {
                viewModel.profileRefreshing.value
            } else if (viewModel.selectedMenuTab == EMenuUserPage.POST && viewModel.usingCherryStyle && viewModel.postCategory.value == ECategoryUserPagePost.CALENDAR) {
                calendarViewModel.refreshing.value
            } else {
                viewModel.postListRefreshing.value
            }
        }
    }

    // The refresh action follows the same branches as the refreshing state. This way the refresh
    // that a pull starts is the one whose flag drives the spinner; if the two disagreed, the
    // spinner could stop early or never show.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshing.value, {
        if (viewModel.selectedMenuTab == EMenuUserPage.PROFILE) {
            refreshProfile()
        } else if (viewModel.selectedMenuTab == EMenuUserPage.POST && viewModel.usingCherryStyle && viewModel.postCategory.value == ECategoryUserPagePost.CALENDAR) {
            refreshCalendar()
        } else {
            refreshPostGrid()
        }

    })

    // Paging applies only to the grid branch. The profile shows a single item, and the calendar
    // loads through loadMoreFocusedDatePostList, which is handed to the calendar content instead.
    // In those two branches a scroll to the end does nothing.
    val onLoadMoreList: (CoroutineScope) -> Unit = {
        if (viewModel.selectedMenuTab == EMenuUserPage.PROFILE) {
            // do Nothing
        } else if (viewModel.selectedMenuTab == EMenuUserPage.POST && viewModel.usingCherryStyle && viewModel.postCategory.value == ECategoryUserPagePost.CALENDAR) {
            // do Nothing
        } else {
            loadMorePostList(it)
        }
    }

    // The column and InfiniteListHandler must share this one state, because the handler watches
    // its scroll position to decide when to load more.
    val listState = rememberLazyListState()

    // This inner Box holds the list and the empty view, so the empty view is centred inside the
    // list's area and is not affected by the cover header drawn later in the outer BoxScope.
    Box {
        // The pullRefresh modifier is placed on the column so it receives the list's over-scroll
        // at the top. The top padding leaves room for the cover overlay.
        LazyColumn(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .padding(top = coverHeight)
                .fillMaxSize(),
            state = listState
        ) {
            // The tablet and phone headers both return a composable lambda, and each is called at
            // once with the item's LazyItemScope through (this).
            if (isTablet(screenType.value)) {
                item {
                    UserPageTabletHeaderItem(
                        calculatedGridItemValue = calculatedGridItemValue,
                        viewModel = viewModel,
                        showListFollowerDialog = showListFollowerDialog,
                        setAlarmSetting = setAlarmSetting,
                        setFollow = setFollow,
                        navigateToDirectMessage = navigateToDirectMessage,
                        navigateToEditProfile = navigateToEditProfile
                    )(this)
                }
            } else {
                item {
                    UserPagePhoneHeaderItem(
                        calculatedGridItemValue = calculatedGridItemValue,
                        viewModel = viewModel,
                        setAlarmSetting = setAlarmSetting,
                        showListFollowerDialog = showListFollowerDialog,
                        setFollow = setFollow,
                        navigateToEditProfile = navigateToEditProfile,
                        navigateToDirectMessage = navigateToDirectMessage
                    )(this)
                }
            }

            // A sticky header keeps the menu tab selector pinned at the top of the list while the
            // content below scrolls under it.
            stickyHeader {
                UserPageStickyHeaderContent(viewModel = viewModel, selectMenuTab = selectMenuTab)
            }

            // This branch order matches the refreshing state and the refresh action. The PROFILE
            // tab is checked first, then the cherry-style calendar case; everything else falls
            // through to the grid.
            if (viewModel.selectedMenuTab == EMenuUserPage.PROFILE) {
                item {
                    UserPageItemContent(
                        calculatedGridItemValue = calculatedGridItemValue,
                        viewModel = viewModel,
                        screenType = screenType,
                        navigateToDestination = navigateToDestination
                    )
                }
            } else if (viewModel.selectedMenuTab == EMenuUserPage.POST && viewModel.usingCherryStyle && viewModel.postCategory.value == ECategoryUserPagePost.CALENDAR) {
                // The category row gets its own item here, so that in calendar mode the user can
                // still switch to another category above the calendar.
                item {
                    UserPagePostCategoryRow(
                        calculatedGridItemValue = calculatedGridItemValue,
                        viewModel = viewModel,
                        setPostCategory = setPostCategory
                    )(this)
                }

                // The calendar is one lazy item. Its further loading is driven by the focused date
                // through loadMoreFocusedDatePostList, not by the column's scroll.
                item {
                    UserPageCalendarContent(
                        calculatedGridItemValue = calculatedGridItemValue,
                        viewModel = viewModel,
                        calendarViewModel = calendarViewModel,
                        screenType = screenType,
                        navigateToPostByPostId = navigateToPostByPostId,
                        loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
                        focusDate = focusDate,
                        editMode = editMode,
                        navigateToNoteForAddCalendar = navigateToNoteForAddCalendar
                    )
                }
            } else {
                // Tablets get the folder bar built in place, with the horizontal grid padding.
                // Phones get the folder and category controls through UserPageLazyItemContent.
                // Both receive the same selectFolder and setPostCategory callbacks.
                if (isTablet(screenType.value)) {
                    item {
                        UserPageFolderBarTablet(
                            modifier = Modifier.padding(horizontal = calculatedGridItemValue.padding),
                            viewModel = viewModel,
                            selectFolderId = selectFolder,
                            subscribed = viewModel.usingCherryStyle,
                            setCategory = setPostCategory,
                            tag = "FOLDER_BAR",
                            colorTheme = viewModel.colorTheme,
                            defaultPostView = viewModel.userValue.value?.defaultPostView
                        )
                    }
                } else {
                    item {
                        UserPageLazyItemContent(
                            calculatedGridItemValue = calculatedGridItemValue,
                            viewModel = viewModel,
                            selectFolder = selectFolder,
                            setPostCategory = setPostCategory
                        )
                    }
                }

                // This lambda adapts UserPageGridPostItem to the row-scoped item signature that
                // gridLikeViewWithPin expects, passing the post and its order in the grid along
                // with the post navigation.
                val items: @Composable RowScope.(UserPagePostValue, Int) -> Unit = { post, order -> UserPageGridPostItem(viewModel, post, order, navigateToPostByPostId) }

                // The grid rows are added straight into this LazyListScope rather than as one
                // item, so they scroll with the header and page through the shared list state. The
                // pinned fixedItem is passed separately from viewModel.postList.
                gridLikeViewWithPin(
                    pin = fixedItem,
                    itemList = viewModel.postList,
                    calculatedGridItemValue = calculatedGridItemValue,
                    itemView = items
                )
            }
        }

        // The empty view appears only for the POST tab in the GRID_POST category, when there is
        // neither a pinned post nor any listed post. Other categories never show it, even when
        // empty.
        if (viewModel.selectedMenuTab == EMenuUserPage.POST && viewModel.postCategory.value == ECategoryUserPagePost.GRID_POST && viewModel.pinPost.value == null && viewModel.postList.isEmpty()) {
            StickitEmptyView(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    // The handler is placed outside the Box but uses the same listState, and it calls
    // onLoadMoreList when the list nears its end, which in turn pages only in the grid branch.
    InfiniteListHandler(listState = listState, onLoadMore = onLoadMoreList)

    /** Header **/
    Modifier
        .align(Alignment.TopCenter)
        .fillMaxWidth()
        .let {
            // The cover is composed after the list in the outer BoxScope, so it draws on top of
            // the list and sits aligned to the top centre over the area left by the list's top
            // padding.
            UserCoverImageView(
                modifier = it,
                userCoverImage = viewModel.userValue.value?.coverImage,
                colorTheme = viewModel.colorTheme,
                height = coverHeight
            ) {
                // The header buttons sit in a horizontally scrolling row with a scrollbar, so they
                // all stay reachable when their combined width is more than the screen.
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                    .align(Alignment.TopCenter)
                    .horizontalScrollWithScrollbar(scrollState = rememberScrollState())
                    .let {
                        Row(
                            modifier = it,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The back button always comes first and calls popBack, followed by
                            // the home button; neither depends on the screen type or edit mode.
                            StickitCircleBackButton(
                                onClick = popBack,
                                modifier = Modifier.padding(8.dp)
                            )

                            with(UserHeaderScope) {
                                HomeButton(
                                    onClick = navigateToHome,
                                    tag = ETestTagUserPage.HOME_BUTTON.tag
                                )
                            }

                            // The weighted spacer takes the free width of the row, pushing the
                            // guest book, share and setting or block buttons to the end, after
                            // back and home.
                            Spacer(modifier = Modifier.weight(1f))
                            // Tablets show the large guest book button and phones the compact one.
                            // Both open the same destination and carry the same test tag, so UI
                            // tests find either one.
                            if (isTablet(screenType.value)) {
                                with(UserHeaderScope) {
                                    GuestBookButtonBig(
                                        onClick = navigateToGuestBook,
                                        tag = ETestTagUserPage.GUEST_BOOK_BUTTON.tag
                                    )
                                }
                            } else {
                                with(UserHeaderScope) {
                                    GuestBookButton(
                                        onClick = navigateToGuestBook,
                                        tag = ETestTagUserPage.GUEST_BOOK_BUTTON.tag
                                    )
                                }
                            }
                            with(UserHeaderScope) {
                                ShareButton(
                                    onClick = shareUser,
                                    tag = ETestTagUserPage.SHARE_BUTTON.tag
                                )
                            }

                            // In edit mode the row shows the setting button. Otherwise it shows
                            // the block button, but only once isBlock has a value; while isBlock
                            // is null, no block button is drawn.
                            if (viewModel.isEditMode()) {
                                with(UserHeaderScope) {
                                    SettingButton(
                                        onClick = { navigateToSetting() },
                                        tag = ETestTagUserPage.SETTING_BUTTON.tag
                                    )
                                }
                            } else {
                                viewModel.isBlock.value?.let { isBlock ->
                                    with(UserHeaderScope) {
                                        UserBlockButton(
                                            onClick = { blockUser() },
                                            isBlocked = isBlock,
                                            tag = ETestTagUserPage.BLOCK_BUTTON.tag
                                        )
                                    }
                                }
                            }
                        }
                    }
            }
        }

    // The indicator is composed last, so it draws above both the list and the cover. It takes the
    // derived refreshing state, so its spinner matches whichever refresh the active tab started.
    CherrypicNewPullRefreshIndicator(
        refreshing = refreshing,
        state = pullRefreshState,
        colorTheme = viewModel.colorTheme
    )
}

/** The calendar of the user's posts (cherry style): a month of dates, each with its post or, for the owner, an add button. */
@Composable
private fun UserPageCalendarContent(
    calculatedGridItemValue: CalculatedGridItemValue,
    viewModel: UserPageViewModelBase,
    calendarViewModel: CherrypicNewCalendarUiViewModel,
    screenType: State<ETypeScreenByWidth>,
    navigateToPostByPostId: (Long) -> Unit,
    loadMoreFocusedDatePostList: () -> Unit,
    focusDate: (Int?) -> Unit,
    editMode: Boolean,
    navigateToNoteForAddCalendar: (String) -> Unit,
) = CherrypicNewCalendarUi(
    modifier = Modifier.padding(horizontal = calculatedGridItemValue.padding),
    viewModel = calendarViewModel,
    screenType = screenType,
    navigateToPostByPostId = navigateToPostByPostId,
    loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
    dateContent = { UserPageCalendarItemContent(editMode, screenType, focusDate, navigateToNoteForAddCalendar, calendarViewModel)(this, it) },
    moveToPrevMonth = { calendarViewModel.changeToPrevMonth() },
    moveToNextMonth = { calendarViewModel.changeToNextMonth() },
    focusDate = focusDate,
    theme = viewModel.colorTheme,
)
