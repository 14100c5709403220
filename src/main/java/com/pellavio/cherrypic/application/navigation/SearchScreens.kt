/*
 * Composes the tag and search destinations through SearchPartScreen, which finds the destination's
 * back stack entry and runs the body inside AnimatedContent keyed on that entry, giving the body
 * an AnimatedContentScope. Most bodies first recolor both bars: STICKIT_GRAY99 for tag search,
 * STICKIT_GRAY100 for tag detail and the search pages. They then read route arguments, plus the
 * saved state handle's sync pairs on tag detail and search results, before composing a page with
 * navigation callbacks. Tag recommendation and recommended tag search are delegated to route
 * classes that take the graph.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.sync.stateHandle.getPostSync
import com.pellavio.cherrypic.sync.stateHandle.getUserSync
import com.pellavio.cherrypic.utils.string.decodeString
import com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage.SearchDescriptionComposable
import com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage.SearchResultComposable
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.CommunityTagDetailComposable
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.searchCommunityTagPage.SearchCommunityTagComposable

/** The argument of "tag/detail?tag_id={tag_id}": the tag's id. */
internal object TagDetail {
    /**
     * A missing tag_id arrives as -1L rather than failing. The detail screen's read also falls
     * back to -1L when there is no arguments bundle, so the page sees -1L in both cases.
     */
    val tagIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType; defaultValue = -1L }
}

/** The argument of "search/recommend_word?search_query={search_query}": the words typed so far. */
internal object RecommendWord {
    /**
     * Nullable with a null default, so decodeString is handed null when the route has no
     * search_query.
     */
    val searchQueryType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** The argument of "search?search_query={search_query}&search_category={search_category}". */
internal object Search {
    /**
     * Only search_query is set up here. search_category is read as a raw string at the result
     * screen and mapped there, with a fallback to ECategorySearchResult.default().
     */
    val searchQueryType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** A destination of the search and tag pages: its body composed with the destination's back stack entry. */
internal class SearchPartScreen(
    private val navController: NavHostController,
    private val body: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Same lookup as the other part screens: the local owner entry first, then the
        // controller's current entry, and otherwise nothing is composed.
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
        // The body runs with the AnimatedContent target rather than the outer entry, so a change
        // of entry animates from the previous body to the new one.
        AnimatedContent(targetState = entry, label = "search part") { body(it) }
    }
}

/** "tag/recommend": the best tags and the tags I follow. */
internal fun CherryNavGraph.RecommendTagScreen(navController: NavHostController) =
    SearchPartScreen(navController) { RecommendCommunityTagRoute(this@RecommendTagScreen)(this, it) }

/** "tag/search": tags searched by name, with follow and unfollow. */
internal fun CherryNavGraph.TagSearchScreen(navController: NavHostController) = SearchPartScreen(navController) {
    // Set on every composition so both bars match this page after a destination with other colors.
    setTopAppBarColor(STICKIT_GRAY99)
    setBottomNavigationBarColor(STICKIT_GRAY99)
    SearchCommunityTagComposable(
        popBack = navController.popBack(),
        navigateToAccountsPage = { navController.navigateToAccounts() },
        navigateToDetailCommunityTagPage = { navController.navigateToDetailCommunityTag(it) },
    )
}

/** "tag/detail?tag_id=": a tag with its best and recent posts. */
internal fun CherryNavGraph.TagDetailScreen(navController: NavHostController) = SearchPartScreen(navController) { entry ->
    setTopAppBarColor(STICKIT_GRAY100)
    setBottomNavigationBarColor(STICKIT_GRAY100)
    // Read from this entry's own saved state handle, so each tag detail on the back stack keeps
    // its own sync values.
    val (postSync, clearPostSync) = entry.savedStateHandle.getPostSync()
    val (userSync, clearUserSync) = entry.savedStateHandle.getUserSync()
    CommunityTagDetailComposable(
        tagId = entry.arguments?.getLong("tag_id") ?: -1L,
        popBack = { posts, users -> navController.popBack(posts, users) },
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToUserPage = { navController.navigateToUserPage(it) },
        navigateToPostPage = { postId, query -> navController.navigateToPostPage(postId, query) },
        navigateToCanvasWithDescription = { navController.navigateToNewCanvasByDescription(it) },
        navigateToCherryChargePageByLessCherry = navController.navigateToCherryChargePageByLessCherry(),
        postSyncValue = postSync,
        clearPostSync = clearPostSync,
        userSyncValue = userSync,
        clearUserSync = clearUserSync,
    )
}

/** "search/recommend_tag": the search tab (recommended tags and their posts). */
internal fun CherryNavGraph.RecommendTagSearchScreen(navController: NavHostController) =
    SearchPartScreen(navController) { RecommendSearchRoute(this@RecommendTagSearchScreen)(this, it) }

/** "search/recommend_word?search_query=": the search input with recommended words and recent searches. */
internal fun CherryNavGraph.RecommendWordScreen(navController: NavHostController) = SearchPartScreen(navController) { entry ->
    setTopAppBarColor(STICKIT_GRAY100)
    setBottomNavigationBarColor(STICKIT_GRAY100)
    // The raw search_query, which may be null, goes through decodeString before reaching the page.
    SearchDescriptionComposable(
        searchWord = decodeString(entry.arguments?.getString("search_query")),
        popBack = navController.popBack(),
        navigateToSearchResult = { navController.navigateToSearchResult(it) },
    )
}

/** "search?search_query=&search_category=": the posts and users found for the words. */
internal fun CherryNavGraph.SearchScreen(navController: NavHostController) = SearchPartScreen(navController) { entry ->
    setTopAppBarColor(STICKIT_GRAY100)
    setBottomNavigationBarColor(STICKIT_GRAY100)
    val (postSync, clearPostSync) = entry.savedStateHandle.getPostSync()
    val (userSync, clearUserSync) = entry.savedStateHandle.getUserSync()
    // When fromString yields null for a missing or unmatched category, the default category is
    // used. The two recommend-word callbacks open the word page with and without words.
    SearchResultComposable(
        searchWord = decodeString(entry.arguments?.getString("search_query")),
        result = ECategorySearchResult.fromString(entry.arguments?.getString("search_category"))
            ?: ECategorySearchResult.default(),
        popBackToPostWithPostChangeMap = { posts, users -> navController.popBack(posts, users) },
        navigateToSearchRecommendSearchWords = { navController.navigateToSearchRecommendSearchWords(it) },
        navigateToSearchRecommendSearchWordsEmpty = { navController.navigateToSearchRecommendSearchWords() },
        navigateToCherryChargePageByLessCherry = navController.navigateToCherryChargePageByLessCherry(),
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToUserPage = { navController.navigateToUserPage(it) },
        navigateToPostPage = { postId, query -> navController.navigateToPostPage(postId, query) },
        postSyncValue = postSync,
        clearPostSync = clearPostSync,
        userSyncValue = userSync,
        clearUserSync = clearUserSync,
    )
}
