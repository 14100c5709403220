/*
 * Builds the search result page body inside the page base and ties each part to the view model.
 * The view model's selected tab picks which of two grids is shown: posts from its post list or
 * users from its user list. Each grid keeps its own scroll state and its own end-of-list trigger
 * that asks for the next page. The pull-to-refresh state and indicator are shared by both tabs.
 * The filter's open flag lives here: the header's filter button sets it, and the filter content
 * can change it through its callback.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.component.ad.StickitBannerAdView
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator.CherrypicNewPullRefreshIndicator
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import kotlinx.coroutines.CoroutineScope

/**
 * The search result page's body: its header (back, the search field that goes back to the search
 * input with the words, share, the post and user tabs, on the post tab the product and price filter),
 * then the results with pull to refresh and paging at the end of the list, and the banner ad at the bottom.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SearchResultContent(
    viewModel: SearchResultViewModel,
    searchWord: String,
    popBack: () -> Unit,
    navigateToSearchRecommendSearchWords: (String) -> Unit,
    navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToPost: (Long) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onLike: (PostValue) -> Unit,
    showPurchaseView: (PostValue) -> Unit,
    shareSearch: () -> Unit,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) = CherrypicPageBase("search?search_query={search_query}&search_category={search_category}") {
    val screenType = rememberScreenTypeByWidth()
    val scope = rememberCoroutineScope()
    // Drives the pull-to-refresh indicator. It is handed to the refresh action below, along with
    // the tab, so the action can reach it.
    val refreshing = remember { mutableStateOf(false) }
    val tab = viewModel.selectedTab
    // The refresh action gets the tab and a first-page loader for each tab. It is rebuilt on each
    // recomposition, so it always sees the current tab.
    val onRefresh = PullToRefreshAction(
        scope, refreshing, tab,
        InitPostGridLoader(viewModel, onError, onDisconnected),
        InitUserGridLoader(viewModel, onError, onDisconnected),
    )
    // The indicator follows refreshing.value, and a pull gesture calls onRefresh.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, onRefresh)
    // Separate grid states keep each tab's scroll position apart.
    val postGrid = rememberLazyGridState()
    val userGrid = rememberLazyGridState()
    // False until the header's filter button is tapped.
    val filterOpen = remember { mutableStateOf(false) }
    // The page base's width, passed to the banner ad at the bottom.
    val width = maxWidth
    // Both end-of-list triggers are set up on every composition, whichever tab is showing. Each
    // one builds its scroll loader only when it fires and runs it in this composition's scope.
    LoadMoreAtEnd(postGrid) { PostGridScrollLoader(viewModel, onError, onDisconnected)(scope) }
    LoadMoreAtEnd(userGrid) { UserGridScrollLoader(viewModel, onError, onDisconnected)(scope) }

    Column(Modifier.fillMaxSize()) {
        // Remembered once without keys, so it updates only through the view model state that
        // FilterActive reads.
        val filterOn = remember { derivedStateOf(FilterActive(viewModel)) }
        // The header is built as a value and then invoked, which emits its UI here.
        SearchResultHeaderContent(
            searchWord = searchWord,
            navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
            navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
            selectedTab = tab,
            onTabClicked = SelectTabReference(viewModel),
            showFilterView = { filterOpen.value = true },
            filterView = { SearchFilterContent(filterOpen, viewModel, { filterOpen.value = it }, scope, onError, onDisconnected)() },
            filterOn = filterOn,
            popBack = popBack,
            shareSearch = shareSearch,
        )()
        // weight(1f) gives the results whatever height is left between the header and the banner
        // ad.
        Box(Modifier.fillMaxWidth().weight(1f).pullRefresh(pullRefreshState)) {
            when (tab) {
                // Adaptive(160.dp) fits as many columns of at least 160dp as it can. On a 360dp
                // screen, 336dp is left after 12dp padding on each side, and (336 + 8) / (160 + 8)
                // ≈ 2.05, so there are 2 columns.
                ECategorySearchResult.POST -> LazyVerticalGrid(
                    columns = GridCells.Adaptive(160.dp),
                    modifier = Modifier.fillMaxSize(),
                    state = postGrid,
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The item renderer is built once per grid content pass and reused for every
                    // post.
                    val postItem = PostItemContent(screenType, onLike, navigateToUserPage, navigateToPost, showPurchaseView)
                    // Post ids are the item keys, so each post must appear only once in postList.
                    // A duplicate key makes the lazy grid throw.
                    items(viewModel.postList, key = { it.postId }) { post -> postItem(post) }
                }
                // Adaptive(300.dp) gives one user column on a typical phone (336dp usable) and two
                // once about 608dp is available.
                ECategorySearchResult.USER -> LazyVerticalGrid(
                    columns = GridCells.Adaptive(300.dp),
                    modifier = Modifier.fillMaxSize(),
                    state = userGrid,
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val userItem = SearchResultUserItemContent(viewModel.userSelfId, setFollow, navigateToUserPage)
                    // User ids are the keys here, so they must be unique in userList.
                    items(viewModel.userList, key = { it.userId }) { user -> userItem(user) }
                }
            }
            // Placed after the grid in the Box, so it is drawn on top of the results.
            CherrypicNewPullRefreshIndicator(refreshing, pullRefreshState)
        }
        StickitBannerAdView(width = width)
    }
}

/** Runs [loadMore] each time the grid is scrolled to its last item. */
@Composable
private fun LoadMoreAtEnd(state: LazyGridState, loadMore: () -> Unit) {
    // Remembered without keys. This works because the grid state passed in comes from
    // rememberLazyGridState and keeps the same instance.
    val reachedEnd by remember {
        derivedStateOf {
            val info = state.layoutInfo
            // Example: with 20 items and index 19 as the last one visible, 19 ≥ 19 is true. An
            // empty grid never counts as at the end. When nothing is visible yet, the index falls
            // back to 0, which only counts as the end if there is exactly one item.
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 1
        }
    }
    // Keyed on the boolean, so loadMore runs once each time reachedEnd turns from false to true,
    // not on every scroll frame. If a load adds no items, the flag stays true and nothing more
    // loads until the user scrolls away from the end and back.
    LaunchedEffect(reachedEnd) { if (reachedEnd) loadMore() }
}
