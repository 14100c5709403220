/*
 * Renders a user's own page as one scrolling list under a fixed-height cover image. The list's
 * header and content depend on three things: the selected menu tab (profile, post, note, cabinet,
 * like), the post tab's category (grid, calendar, statistic) and whether the screen is tablet
 * width. The selected tab also picks one child view model, which drives pull-to-refresh, paging,
 * the empty placeholder and the multi-select footer, so these stay in step with what the list
 * shows. All state lives in the passed-in view models; this code reads it and forwards callbacks
 * for navigation, errors and disconnects.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePrivate
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserHeaderScope
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.UserCoverImageView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.MyPageSelectControlFooterBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.MyPageSelectControlFooterPhoneBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.GuestBookButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.GuestBookButtonBig
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.SettingButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.ShareButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostStatsView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the page inside the caller's BoxScope. Every align call below, for the cover image, the
 * footer and the empty view, positions against that parent box or the inner Box. Later children
 * paint over earlier ones, so the cover image and refresh indicator sit above the list.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun BoxScope.MyPage(
    screenType: State<ETypeScreenByWidth>,
    calculatedGridItemValue: CalculatedGridItemValue,
    navigateToSetting: () -> Unit,
    navigateToCanvas: (NoteValue) -> Unit,
    navigateToPostByPostId: (Long, PostQuery) -> Unit,
    navigateToEditProfile: () -> Unit,
    navigateToNoteForAddCalendar: (String) -> Unit,
    navigateToGuestBook: () -> Unit,
    shareMyPage: () -> Unit,
    setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    showPostTabSettingDialog: () -> Unit,
    loadMoreFocusedDatePostList: () -> Unit,
    setHeaderCollapse: (Boolean) -> Unit,
    collapseHeaderState: State<Boolean>,
    navigateToDestination: (DestinationValue) -> Unit,
    refreshCalendar: () -> Unit,
    viewModel: MyPageViewModel,
    profileViewModel: MyProfileViewModel,
    noteViewModel: MyNoteViewModel,
    cabinetViewModel: MyCabinetViewModel,
    likeViewModel: MyLikeViewModel,
    postViewModel: MyPostViewModel,
    calendarViewModel: CherrypicNewCalendarUiViewModel,
    setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
    showMoveFolderDialog: () -> Unit,
) {

    // Both handlers are created once per composition and passed to every load call below, so
    // errors and disconnects are reported the same way on every tab.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // One value serves as both the list's top padding and the cover image's height. The first list
    // item therefore starts right under the cover, and changing one without the other would
    // overlap or gap them.
    val topPadding = 120.dp

    // Builds the folder-name map that the phone headers receive. Null is the "no folder" or "all"
    // entry. On the cabinet tab, -1L and -2L map to the favorite and recycler-bin names. Tabs not
    // listed, such as profile, get an empty map.
    val folderNameList: Map<Long?, String> = when (viewModel.selectedMenuTab) {
        EMenuMyPagePrivate.CABINET -> {
            mapOf(
                null to stringResource(R.string.my_page_folder_name_no_folder),
                -1L to stringResource(R.string.my_page_folder_name_favorite),
                -2L to stringResource(R.string.my_page_folder_name_recycler_bin),
            )
        }
        EMenuMyPagePrivate.NOTE -> mapOf(
            null to stringResource(R.string.my_page_folder_name_no_folder)
        )
        EMenuMyPagePublic.POST -> {
            mapOf(
                null to stringResource(id = R.string.my_page_folder_name_all)
            )
        }
        EMenuMyPagePrivate.LIKE -> {
            mapOf(
                null to stringResource(id = R.string.my_page_folder_name_all)
            )
        }

        else -> {
            emptyMap()
        }
    }

    // The remember call has no keys, so the lambda keeps the view model instances from the first
    // composition. derivedStateOf recomputes only when a snapshot state it reads changes. Only the
    // profile tab and the post tab in grid or statistic category report a real refreshing flag.
    // For example, on the note tab this stays false even while a pull has started a reload.
    val refreshing = remember {
        derivedStateOf {
            if(viewModel.selectedMenuTab == EMenuMyPagePublic.PROFILE){
                profileViewModel.refreshing.value
            }else if(viewModel.selectedMenuTab == EMenuMyPagePublic.POST && listOf(
                    ECategoryMyPagePostPublic.GRID_POST, ECategoryMyPagePostPrivate.STATISTIC
                ).contains(postViewModel.category.value)
            ){
                postViewModel.refreshing.value
            }else{
                false
            }
        }
    }

    // Dispatches a pull to the loader of whatever is currently shown. The profile tab reloads only
    // when userValue is non-null; otherwise the pull does nothing. The calendar category goes
    // through the caller's refreshCalendar rather than a view model. Any tab not matched here
    // ignores the pull.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, {
        if(viewModel.selectedMenuTab == EMenuMyPagePublic.PROFILE){
            viewModel.userValue.value?.let { user ->
                profileViewModel.loadUserSelf(user.userId, onDisconnected, onError)
            }
        }else if(viewModel.selectedMenuTab == EMenuMyPagePublic.POST && listOf(
                ECategoryMyPagePostPublic.GRID_POST, ECategoryMyPagePostPrivate.STATISTIC
            ).contains(postViewModel.category.value))
        {
            postViewModel.initLoadGrid(onError, onDisconnected)
        }else if(viewModel.selectedMenuTab == EMenuMyPagePublic.POST && postViewModel.category.value == ECategoryMyPagePostPublic.CALENDAR){
            refreshCalendar()
        }else if(viewModel.selectedMenuTab == EMenuMyPagePrivate.NOTE){
            noteViewModel.initLoadGrid(onError, onDisconnected)
        }else if(viewModel.selectedMenuTab == EMenuMyPagePrivate.CABINET){
            cabinetViewModel.initLoadGrid(onError, onDisconnected)
        }else if(viewModel.selectedMenuTab == EMenuMyPagePrivate.LIKE){
            likeViewModel.initLoadGrid(onError, onDisconnected)
        }
    })

    // Called by InfiniteListHandler when the list nears its end. Only the post grid and statistic
    // categories and the cabinet and like tabs page further. Profile, calendar and note do
    // nothing, and the CoroutineScope argument is not used.
    val onLoadMoreList: (CoroutineScope) -> Unit = {
        if(viewModel.selectedMenuTab == EMenuMyPagePublic.POST && listOf(
                ECategoryMyPagePostPublic.GRID_POST, ECategoryMyPagePostPrivate.STATISTIC
            ).contains(postViewModel.category.value))
        {
            postViewModel.loadMoreGrid(onError, onDisconnected)
        }else if(viewModel.selectedMenuTab == EMenuMyPagePrivate.CABINET){
            cabinetViewModel.loadMoreGrid(onError, onDisconnected)
        }else if(viewModel.selectedMenuTab == EMenuMyPagePrivate.LIKE){
            likeViewModel.loadMoreGrid(onError, onDisconnected)
        }
    }

    // The same state object goes to the LazyColumn and to InfiniteListHandler, so the handler sees
    // the list's real scroll position.
    val listState = rememberLazyListState()

    // Picks the child view model behind the current tab, or null for the profile tab and any other
    // tab. Null turns off both the empty placeholder and the select footer below. The when and is
    // checks later rely on this being one of these four concrete types.
    val targetViewModel = when(viewModel.selectedMenuTab){
        EMenuMyPagePrivate.CABINET -> cabinetViewModel
        EMenuMyPagePrivate.LIKE -> likeViewModel
        EMenuMyPagePublic.POST -> postViewModel
        EMenuMyPagePrivate.NOTE -> noteViewModel
        else -> {
            null
        }
    }

    // This inner box stacks the list and the empty placeholder, so the placeholder can be centred
    // over the list area.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // pullRefresh sits on the list itself, so the pull gesture comes from the list's own
        // overscroll at the top.
        LazyColumn(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .padding(top = topPadding)
                .fillMaxSize(),
            state = listState
        ) {

            // 프로필 헤더
            if(isTablet(screenType.value)){
                // Tablet and phone headers come from different item classes; isTablet is read from
                // screenType on every recomposition, so rotating or resizing switches the header.
                item {
                    ProfileHeaderTablet(calculatedGridItemValue, viewModel, profileViewModel, navigateToEditProfile)
                }
            }else{
                item {
                    ProfileHeaderPhone(calculatedGridItemValue, viewModel, profileViewModel, navigateToEditProfile)
                }
            }

            // The tab bar is a sticky header, so it stays pinned under the cover while the content
            // items scroll beneath it.
            stickyHeader {
                with(MyPageStickyHeader(viewModel)) { invoke() }
            }

            // 프로필 내용
            // 전체 프로필의 경우 여기서 표시한다.
            when {
                // The profile tab shows its whole content as a single list item. It also gets the
                // collapse state and setter, which the other tabs do not receive.
                viewModel.selectedMenuTab ==  EMenuMyPagePublic.PROFILE -> {
                    item {
                        ProfileContent(
                            calculatedGridItemValue,
                            viewModel,
                            screenType,
                            profileViewModel,
                            navigateToDestination,
                            collapseHeaderState,
                            setHeaderCollapse
                        )
                    }
                }

                // Post tab, grid category: a header item followed by the grid. MyPostView is
                // called directly in the list builder rather than inside item, so it contributes
                // its own list items.
                viewModel.selectedMenuTab == EMenuMyPagePublic.POST && (postViewModel.category.value == ECategoryMyPagePostPublic.GRID_POST) -> {

                    // 헤더
                    if(isTablet(screenType.value)){
                        item {
                            GridPostHeaderTablet(calculatedGridItemValue, viewModel, postViewModel, setDefaultPostView, cabinetViewModel)
                        }
                    }else{
                        item {
                            GridPostHeaderPhone(calculatedGridItemValue, postViewModel, viewModel, showPostTabSettingDialog, onError, onDisconnected)
                        }
                    }

                    // 콘텐츠 (밑)
                    // Selection in select mode is handled by the grid itself; a tap otherwise opens the post.
                    MyPostView(postViewModel, calculatedGridItemValue, viewModel.selectMode.value){ postId ->
                        navigateToPostByPostId(postId, postViewModel.getPostQuery(postId))
                    }
                }

                // Calendar category: both the header and the whole calendar are single items.
                // Paging for this category goes through loadMoreFocusedDatePostList, not
                // onLoadMoreList.
                viewModel.selectedMenuTab == EMenuMyPagePublic.POST && (postViewModel.category.value == ECategoryMyPagePostPublic.CALENDAR) -> {

                    if(isTablet(screenType.value)){
                        item {
                            CalendarHeaderTablet(calculatedGridItemValue, viewModel, postViewModel, setDefaultPostView)
                        }
                    }else{
                        item {
                            CalendarHeaderPhone(calculatedGridItemValue, postViewModel, viewModel, showPostTabSettingDialog)
                        }
                    }

                    item {
                        CalendarContent(
                            calculatedGridItemValue,
                            screenType,
                            viewModel,
                            postViewModel,
                            calendarViewModel,
                            setPurchaseCherryStyleVisibility,
                            loadMoreFocusedDatePostList,
                            navigateToNoteForAddCalendar,
                            navigateToPostByPostId
                        )
                    }

                }

                // Statistic category: same shape as the grid branch, with the stats view adding
                // its items directly. The refresh and load-more dispatch above treat it like the
                // grid.
                viewModel.selectedMenuTab == EMenuMyPagePublic.POST && (postViewModel.category.value == ECategoryMyPagePostPrivate.STATISTIC) -> {
                    // 헤더
                    if(isTablet(screenType.value)){
                        item {
                            StatisticHeaderTablet(calculatedGridItemValue, postViewModel, viewModel, setDefaultPostView, onError, onDisconnected)
                        }
                    }else{
                        item {
                            StatisticHeaderPhone(postViewModel, calculatedGridItemValue, viewModel, showPostTabSettingDialog, onError, onDisconnected)
                        }
                    }

                    // 콘텐츠 (밑)
                    MyPostStatsView(postViewModel, calculatedGridItemValue, viewModel.selectMode.value){ postId ->
                        navigateToPostByPostId(postId, postViewModel.getPostQuery(postId))
                    }
                }

                // Note tab: header plus note grid. Taps open the canvas for the chosen note. The
                // note list is never paged by onLoadMoreList, only fully reloaded by a pull.
                viewModel.selectedMenuTab == EMenuMyPagePrivate.NOTE -> {
                    if(isTablet(screenType.value)){
                        item {
                            NoteHeaderTablet(calculatedGridItemValue, viewModel, noteViewModel, cabinetViewModel)
                        }
                    }else{
                        item {
                            NoteHeaderPhone(calculatedGridItemValue, viewModel, folderNameList, noteViewModel, showMoveFolderDialog)
                        }
                    }

                    MyNoteView(noteViewModel, calculatedGridItemValue, viewModel.selectMode.value, navigateToCanvas)

                }
                // Cabinet tab: the view's callback ignores both of its arguments and simply
                // reloads the whole cabinet grid from the start.
                viewModel.selectedMenuTab == EMenuMyPagePrivate.CABINET -> {
                    if(isTablet(screenType.value)){
                        item {
                            CabinetHeaderTablet(calculatedGridItemValue, viewModel, cabinetViewModel)
                        }
                    }else{
                        item {
                            CabinetHeaderPhone(calculatedGridItemValue, viewModel, folderNameList, cabinetViewModel, showMoveFolderDialog)
                        }
                    }

                    MyCabinetView(cabinetViewModel, calculatedGridItemValue, viewModel.selectMode.value) { _, _ ->
                        cabinetViewModel.initLoadGrid(onError, onDisconnected)
                    }
                }
                // Like tab: a tapped post opens with the query from likeViewModel, so navigation
                // keeps the liked-list context rather than the user's own posts.
                viewModel.selectedMenuTab == EMenuMyPagePrivate.LIKE -> {
                    if(isTablet(screenType.value)){
                        item {
                            LikeHeaderTablet(calculatedGridItemValue, viewModel, likeViewModel)
                        }
                    }else{
                        item {
                            LikeHeaderPhone(calculatedGridItemValue, viewModel, folderNameList, likeViewModel, showMoveFolderDialog)
                        }
                    }

                    MyLikeView(likeViewModel, calculatedGridItemValue, viewModel.selectMode.value) { postId ->
                        navigateToPostByPostId(postId, likeViewModel.getPostQuery(postId))
                    }
                }
            }

        }

        // Shows the empty placeholder over the list for the active tab. The profile tab (null
        // target) never shows it.
        when(targetViewModel) {
            is MyPostViewModel -> {
                // The post tab counts as empty only outside the calendar category, and only when
                // both the grid list is empty and no pinned item exists. A lone pinned post
                // therefore suppresses the placeholder.
                if((targetViewModel.category.value != ECategoryMyPagePostPublic.CALENDAR) && targetViewModel.gridItemList.isEmpty() && targetViewModel.pinnedItem.value == null){
                    StickitEmptyView(modifier = Modifier
                        .padding(top = 230.dp, bottom = 100.dp)
                        .align(Alignment.Center)
                    )
                }
            }
            is MyCabinetViewModel -> {
                if(targetViewModel.gridItemList.isEmpty()){
                    StickitEmptyView(modifier = Modifier
                        .padding(top = 230.dp, bottom = 100.dp)
                        .align(Alignment.Center)
                    )
                }
            }
            is MyLikeViewModel -> {
                if(targetViewModel.gridItemList.isEmpty()){
                    StickitEmptyView(modifier = Modifier
                        .padding(top = 230.dp, bottom = 100.dp)
                        .align(Alignment.Center)
                    )
                }
            }
            is MyNoteViewModel -> {
                if(targetViewModel.gridItemList.isEmpty()){
                    StickitEmptyView(modifier = Modifier
                        .padding(top = 230.dp, bottom = 100.dp)
                        .align(Alignment.Center)
                    )
                }
            }
            else -> {}
        }
    }

    // 멀티 선택 창
    if(targetViewModel != null){
        // The select footer appears only on a tab with a target view model and only while select
        // mode is on.
        if(viewModel.selectMode.value){

            // While select mode is on, back leaves select mode and clears the selection instead of
            // leaving the page. The order does not matter, as both calls are plain setters here.
            BackHandler {
                viewModel.setSelectMode(false)
                targetViewModel.selectAllItems(false)
            }

            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {

                // The footer style follows this box's own measured width, not the screenType
                // passed in, so it matches the space it actually has.
                val width = ETypeScreenByWidth.fromWidth(maxWidth)

                when(width){
                    ETypeScreenByWidth.MOBILE -> {
                        MyPageSelectControlFooterPhoneBase(
                            tag = ETestTagMyPage.SELECT_CONTROL_FOOTER.tag,
                            finishSelectMode = {
                                viewModel.setSelectMode(false)
                            },
                        ) {
                            // The phone footer's content is built per target view model and
                            // invoked with the footer's scope as its receiver.
                            MyPageSelectControlFooterContent(targetViewModel)(this)
                        }
                    }
                    else -> {
                        // Wider screens get the base footer, which shows the count of selected
                        // items from the target view model.
                        MyPageSelectControlFooterBase(
                            selectedItemCount = targetViewModel.selectedItemList.size,
                            tag = ETestTagMyPage.SELECT_CONTROL_FOOTER.tag,
                            subMenu = {
                                MyPagePostSubMenuText(viewModel)()
                            },
                            finishSelectMode = {
                                viewModel.setSelectMode(false)
                            },
                            selectedMessageTemplateRes = when (viewModel.selectedMenuTab) {
                                // The message template follows the tab. The post and like tabs
                                // share the post-count message, while note and cabinet have their
                                // own.
                                EMenuMyPagePublic.POST -> {
                                    R.string.template_my_page_select_action_selected_post_count_message
                                }

                                EMenuMyPagePrivate.NOTE -> {
                                    R.string.template_my_page_select_action_selected_note_count_message
                                }

                                EMenuMyPagePrivate.CABINET -> {
                                    R.string.template_my_page_select_action_selected_cabinet_count_message
                                }

                                EMenuMyPagePrivate.LIKE -> {
                                    R.string.template_my_page_select_action_selected_post_count_message
                                }

                                else -> {
                                    -1
                                }
                            },
                        ) {
                            // Selector content comes from the same target view model whose
                            // selectedItemList feeds the count above.
                            with(MyPageSelectControlFooterSelector(targetViewModel)) { invoke() }
                        }
                    }
                }

            }
        }
    }
    // Watches the shared listState and calls onLoadMoreList, which decides per tab whether
    // anything is loaded.
    InfiniteListHandler(
        listState = listState,
        onLoadMore = onLoadMoreList
    )

    // Drawn after the list, so it covers the top padding area. Its height equals topPadding,
    // keeping the list's first item just below it.
    UserCoverImageView(
        Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth(),
        userCoverImage = viewModel.userValue.value?.coverImage,
        height = topPadding
    ) {
        // The header buttons sit in the cover's top-end corner, spaced 10dp apart.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 18.dp, end = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tablets get the larger guest book button; both sizes open the guest book with the
            // same test tag.
            if(isTablet(screenType.value)){
                UserHeaderScope.GuestBookButtonBig(onClick = navigateToGuestBook, tag = ETestTagMyPage.GUEST_BOOK_BUTTON.tag)
            }else{
                UserHeaderScope.GuestBookButton(onClick = navigateToGuestBook, tag = ETestTagMyPage.GUEST_BOOK_BUTTON.tag)
            }
            UserHeaderScope.ShareButton(onClick = shareMyPage, tag = "")
            UserHeaderScope.SettingButton(onClick = navigateToSetting, tag = ETestTagMyPage.SETTING_BUTTON.tag)
        }
    }

    // Reads the same refreshing state the pull state was built from. Tabs that report false show
    // no spinner after a pull, even though a reload runs.
    CherrypicNewPullRefreshIndicator(
        refreshing = refreshing,
        state = pullRefreshState
    )
}

// The list's header and content items, one per tab and screen width (each item class holds the view).
@Composable private fun LazyItemScope.ProfileHeaderTablet(c: CalculatedGridItemValue, v: MyPageViewModel, p: MyProfileViewModel, e: () -> Unit) = with(MyPageTabletHeaderItem(c, v, p, e)) { Content() }
/**
 * Same header data as the tablet variant, rendered by the phone profile header item class.
 */
@Composable private fun LazyItemScope.ProfileHeaderPhone(c: CalculatedGridItemValue, v: MyPageViewModel, p: MyProfileViewModel, e: () -> Unit) = with(MyProfileHeaderItem(c, v, p, e)) { Content() }
@Composable private fun LazyItemScope.ProfileContent(c: CalculatedGridItemValue, v: MyPageViewModel, s: State<ETypeScreenByWidth>, p: MyProfileViewModel, d: (DestinationValue) -> Unit, h: State<Boolean>, sh: (Boolean) -> Unit) =
    with(MyPageProfileItem(c, v, s, p, d, h, sh)) { invoke() }
@Composable private fun LazyItemScope.GridPostHeaderTablet(c: CalculatedGridItemValue, v: MyPageViewModel, p: MyPostViewModel, d: (ECategoryMyPagePostPublic) -> Unit, cv: MyCabinetViewModel) =
    with(MyPageFolderBarTabletItem(c, v, p, d, cv)) { invoke() }
/**
 * This item class is invoked with the LazyItemScope as an argument rather than used as a receiver,
 * unlike the with(...) helpers around it.
 */
@Composable private fun LazyItemScope.GridPostHeaderPhone(c: CalculatedGridItemValue, p: MyPostViewModel, v: MyPageViewModel, t: () -> Unit, e: (String) -> Unit, o: () -> Unit) = MyPageFolderBarPhoneItem(c, p, v, t, e, o)(this)
@Composable private fun LazyItemScope.CalendarHeaderTablet(c: CalculatedGridItemValue, v: MyPageViewModel, p: MyPostViewModel, d: (ECategoryMyPagePostPublic) -> Unit) = MyPageCalendarBarTabletItem(c, v, p, d)(this)
@Composable private fun LazyItemScope.CalendarHeaderPhone(c: CalculatedGridItemValue, p: MyPostViewModel, v: MyPageViewModel, t: () -> Unit) = MyPageFolderBarDefaultItem(c, p, v, t)(this)
@Composable private fun LazyItemScope.CalendarContent(c: CalculatedGridItemValue, s: State<ETypeScreenByWidth>, v: MyPageViewModel, p: MyPostViewModel, cal: CherrypicNewCalendarUiViewModel, sp: (Boolean) -> Unit, l: () -> Unit, n: (String) -> Unit, np: (Long, PostQuery) -> Unit) =
    with(MyPageCalendarItem(c, s, v, p, cal, sp, l, n, np)) { Content() }
@Composable private fun LazyItemScope.StatisticHeaderTablet(c: CalculatedGridItemValue, p: MyPostViewModel, v: MyPageViewModel, d: (ECategoryMyPagePostPublic) -> Unit, e: (String) -> Unit, o: () -> Unit) =
    with(MyPageStatisticsItem(c, p, v, d, e, o)) { Content() }
@Composable private fun LazyItemScope.StatisticHeaderPhone(p: MyPostViewModel, c: CalculatedGridItemValue, v: MyPageViewModel, t: () -> Unit, e: (String) -> Unit, o: () -> Unit) = MyPagePostFolderBarItem(p, c, v, t, e, o)(this)
@Composable private fun LazyItemScope.NoteHeaderTablet(c: CalculatedGridItemValue, v: MyPageViewModel, n: MyNoteViewModel, cv: MyCabinetViewModel) = MyPageFolderBarItem(c, v, n, cv)(this)
/**
 * The cast is unchecked because of type erasure. At runtime the same map object, including its
 * null key, reaches the folder bar item.
 */
@Suppress("UNCHECKED_CAST")
@Composable private fun LazyItemScope.NoteHeaderPhone(c: CalculatedGridItemValue, v: MyPageViewModel, m: Map<Long?, String>, n: MyNoteViewModel, s: () -> Unit) = MyPagePhoneFolderBarItem(c, v, m as Map<Long, String>, n, s)(this)
@Composable private fun LazyItemScope.CabinetHeaderTablet(c: CalculatedGridItemValue, v: MyPageViewModel, cv: MyCabinetViewModel) = with(MyCabinetFolderBarItem(c, v, cv)) { Content() }
/**
 * Same unchecked cast as the note header, applied to the cabinet map with its null, -1L and -2L
 * keys.
 */
@Suppress("UNCHECKED_CAST")
@Composable private fun LazyItemScope.CabinetHeaderPhone(c: CalculatedGridItemValue, v: MyPageViewModel, m: Map<Long?, String>, cv: MyCabinetViewModel, s: () -> Unit) =
    with(MyCabinetFolderBarPhoneItem(c, v, m as Map<Long, String>, cv, s)) { Content() }
@Composable private fun LazyItemScope.LikeHeaderTablet(c: CalculatedGridItemValue, v: MyPageViewModel, l: MyLikeViewModel) = with(MyLikeFolderBarItem(c, v, l)) { Content() }
/**
 * The like tab's map holds only the null "all" entry, and it is passed through the same unchecked
 * cast.
 */
@Suppress("UNCHECKED_CAST")
@Composable private fun LazyItemScope.LikeHeaderPhone(c: CalculatedGridItemValue, v: MyPageViewModel, m: Map<Long?, String>, l: MyLikeViewModel, s: () -> Unit) = MyPageFolderBarContent(c, v, m as Map<Long, String>, l, s)(this)
