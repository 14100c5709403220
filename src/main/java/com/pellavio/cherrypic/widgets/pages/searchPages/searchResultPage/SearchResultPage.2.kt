/*
 * Builds the phone-width search result page by wrapping the result content in the page base and a
 * surface. Every list, refresh flag, grid callback and navigation action is handed to
 * SearchResultPagePhoneContent without change. This function adds only three values of its own:
 * the screen type, the current density and a page state holder.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Phone layout of the search result page: the page base with a surface that holds the result content.
@Composable
fun SearchResultPagePhone(
    modifier: Modifier,
    selfId: Long?,
    searchWord: String,
    postList: SnapshotStateList<PostValue>,
    userList: SnapshotStateList<UserSearchValue>,
    popBack: () -> Unit,
    selectedTab: ECategorySearchResult,
    navigateToSearchRecommendSearchWords: (String) -> Unit,
    navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    navigateToUserPage: (Long) -> Unit,
    onTabClicked: (ECategorySearchResult) -> Unit,
    setFollow: State<((UserEditFollowDataValue) -> Unit)?>,
    onPostGridScrolled: (CoroutineScope) -> Unit,
    onUserGridScrolled: (CoroutineScope) -> Unit,
    initPostGrid: (CoroutineScope) -> Job,
    initUserGrid: (CoroutineScope) -> Job,
    postRefreshing: State<Boolean>,
    userRefreshing: State<Boolean>,
    navigateToPostPage: (Long) -> Unit,
    onLike: (PostValue) -> Unit,
    shareSearch: () -> Unit,
    showPurchaseDialog: (PostValue) -> Unit,
    desc: String? = "search?search_query={search_query}&search_category={search_category}",
    showFilterView: () -> Unit,
    filterView: @Composable ()->Unit,
    filterOn: State<Boolean>,
) {
    // desc defaults to a query template with search_query and search_category placeholders and is
    // given to the page base as is. Chaining onto the empty Modifier yields just the caller's
    // modifier.
    CherrypicPageBase(desc = desc, modifier = Modifier.then(modifier)) {
        // Screen type is worked out from the available width and passed on, so the content can
        // still adapt to width inside this phone entry point.
        val screenType = rememberScreenTypeByWidth()
        // Density is read from the composition at this point and passed down, so the content can
        // convert between dp and pixels without looking it up itself.
        val density = LocalDensity.current
        // Starts as null and is kept by remember with no keys, so it survives recompositions but
        // is reset when this content leaves composition. Only the content below reads or writes
        // it.
        val pageState: MutableState<PageStateValue?> = remember { mutableStateOf(null) }

        CherrypicNewSurface {
            // All arguments are named, so their order here does not have to match the parameter
            // order of the content function.
            SearchResultPagePhoneContent(
                pageState = pageState,
                density = density,
                selectedTab = selectedTab,
                initPostGrid = initPostGrid,
                initUserGrid = initUserGrid,
                searchWord = searchWord,
                navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
                onTabClicked = onTabClicked,
                showFilterView = showFilterView,
                filterView = filterView,
                filterOn = filterOn,
                popBack = popBack,
                shareSearch = shareSearch,
                userList = userList,
                userRefreshing = userRefreshing,
                onUserGridScrolled = onUserGridScrolled,
                postList = postList,
                postRefreshing = postRefreshing,
                onPostGridScrolled = onPostGridScrolled,
                selfId = selfId,
                setFollow = setFollow,
                navigateToUserPage = navigateToUserPage,
                screenType = screenType,
                onLike = onLike,
                navigateToPostPage = navigateToPostPage,
                showPurchaseDialog = showPurchaseDialog
            )
        }
    }
}
