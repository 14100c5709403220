/*
 * Shows search results for one search word as a page: the page base receives a description
 * template, a surface wraps the body, and the body is built by SearchResultPageContent. The page
 * adds only layout context of its own: the screen type, the current density and a remembered width
 * state. It forwards the result lists, refresh flags, tab and filter state and every callback
 * unchanged. This leaves list loading, paging and navigation to the callers that supply those
 * lambdas.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// This file holds the search result page composable and the content it hands to the page base.
@Composable
fun SearchResultPage(
    modifier: Modifier,
    selfId: Long?,
    searchWord: String,
    postList: SnapshotStateList<PostValue>,
    userList: SnapshotStateList<UserSearchValue>,
    popBack: () -> Unit,
    selectedTab: ECategorySearchResult,
    navigateToSearchRecommendSearchWords: (String?) -> Unit,
    navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    onTabClicked: (ECategorySearchResult) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onPostGridScrolled: (coroutineScope: CoroutineScope) -> Unit,
    onUserGridScrolled: (coroutineScope: CoroutineScope) -> Unit,
    postRefreshing: State<Boolean>,
    userRefreshing: State<Boolean>,
    initPostGrid: (coroutineScope: CoroutineScope) -> Job,
    initUserGrid: (coroutineScope: CoroutineScope) -> Job,
    navigateToPostPage: (Long) -> Unit,
    onLike: (PostValue) -> Unit,
    shareSearch: () -> Unit,
    showPurchaseDialog: (PostValue) -> Unit,
    desc: String? = "search?search_query={search_query}&search_category={search_category}",
    filterView: @Composable () -> Unit,
    showFilterView: () -> Unit,
    filterOn: State<Boolean>,
) {
    // The default desc is a template with search_query and search_category placeholders, and it is
    // passed to the page base as is; Modifier.then(modifier) on an empty Modifier yields the
    // caller's chain unchanged.
    CherrypicPageBase(
        desc = desc,
        modifier = Modifier.then(modifier),
    ) {
        // Computed inside the page-base content lambda so that content receives the width-based
        // screen type.
        val screenType = rememberScreenTypeByWidth()
        // Read from the composition local and handed down together with the Dp width state.
        val density = LocalDensity.current
        // Remembered with no keys, so it survives recomposition but is reset to null when the page
        // leaves composition.
        val contentWidth = remember {
            // Starts as null and is only changed by code that receives it as currentScreenSize.
            mutableStateOf<Dp?>(null)
        }
        CherrypicNewSurface {
            // State parameters such as postRefreshing and filterOn are passed as State objects and
            // not read here, so their changes do not by themselves recompose this function.
            SearchResultPageContent(
                currentScreenSize = contentWidth,
                density = density,
                selectedTab = selectedTab,
                onTabClicked = onTabClicked,
                showFilterView = showFilterView,
                filterView = filterView,
                filterOn = filterOn,
                popBack = popBack,
                searchWord = searchWord,
                navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
                shareSearch = shareSearch,
                postList = postList,
                postRefreshing = postRefreshing,
                onPostGridScrolled = onPostGridScrolled,
                userList = userList,
                userRefreshing = userRefreshing,
                onUserGridScrolled = onUserGridScrolled,
                initPostGrid = initPostGrid,
                screenType = screenType,
                onLike = onLike,
                navigateToUserPage = navigateToUserPage,
                navigateToPostPage = navigateToPostPage,
                showPurchaseDialog = showPurchaseDialog,
                initUserGrid = initUserGrid,
                selfId = selfId,
                setFollow = setFollow,
            )
        }
    }
}
