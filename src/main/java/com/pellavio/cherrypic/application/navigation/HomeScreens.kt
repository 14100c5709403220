/*
 * Defines the argument types of the post detail, comment and report routes and the home-side
 * destinations built on HomePartScreen. HomePartScreen finds the destination's back stack entry
 * and runs the body in AnimatedContent. The home screen passes the entry's post and user sync
 * values to HomeComposable together with navigation callbacks. The report pages return their
 * result to the post page below them through popBackToPostWithResult. That function writes the
 * result into the post entry's saved state and then pops back to it.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.pellavio.cherrypic.sync.stateHandle.getPostSync
import com.pellavio.cherrypic.sync.stateHandle.getUserSync
import com.pellavio.cherrypic.widgets.pages.homePage.HomeComposable
import com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportCopyrightPage.PostReportCopyrightComposable
import com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage.PostReportComposable

/** The arguments of "post/detail/{post_id}?post_query={post_query}": the post id and its list query (JSON). */
internal object PostDetail {
    /**
     * post_id is a non-nullable long path segment, so it must be present and numeric for the route
     * to match.
     */
    val postIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType }
    val postQueryType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** The arguments of "post/detail/{post_id}/comment_id/{comment_id}?post_query={post_query}". */
internal object PostComment {
    val postIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType }
    /**
     * The comment id is a required long path segment, like the post id.
     */
    val commentIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType }
    /**
     * The list query is an optional JSON string and is null when absent.
     */
    val postQueryType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** The argument of "post/detail/{post_id}/report". */
internal object ReportPost {
    val postIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType }
}

/** The arguments of "post/detail/{post_id}/report?report_type={report_type}" ("copyright" or none). */
internal object PostReportType {
    val postIdType: NavArgumentBuilder.() -> Unit = { type = NavType.LongType }
    val reportTypeType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** A destination of the home part: its body composed with the destination's back stack entry. */
internal class HomePartScreen(
    private val navController: NavHostController,
    private val body: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    /**
     * Every home-part destination shares this entry lookup and animation, so only the body differs
     * between them.
     */
    @Composable
    operator fun invoke() {
        // The lookup prefers the destination's own entry, then the controller's current entry, and
        // composes nothing when both are missing.
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
        AnimatedContent(targetState = entry, label = "home part") { body(it) }
    }
}

/** "home": the feed, the follow tab, the app bar and the bottom navigation. */
internal fun CherryNavGraph.HomeScreen(navController: NavHostController, navigateToNewCanvas: () -> Unit) =
    HomePartScreen(navController) { entry ->
        val (postSync, clearPostSync) = entry.savedStateHandle.getPostSync()
        // Each getter on the entry's saved state handle is destructured into the current sync
        // value and a function that clears it. HomeComposable receives both, so the feed can apply
        // a change made on another page and then clear it.
        val (userSync, clearUserSync) = entry.savedStateHandle.getUserSync()
        HomeComposable(
            navigateToAccounts = { navController.navigateToAccounts() },
            navigateToMyPage = { navController.navigateToMyPage() },
            navigateToSearchRecommend = { navController.navigateToSearchRecommend() },
            navigateToChallenge = { navController.navigateToPartyHome() },
            navigateToNotifications = { navController.navigateToNotifications() },
            navigateToDirectMessage = { navController.navigateToDirectMessage() },
            navigateToCheckInPage = { navController.navigateToCheckIn() },
            navigateToRecommendCommunityTag = { navController.navigateToRecommendCommunityTag() },
            navigateToCherryPlan = { navController.navigateToSubscriptionPlanPage() },
            navigateToNewCanvas = navigateToNewCanvas,
            navigateToPostPage = { postId, query -> navController.navigateToPostPage(postId, query) },
            navigateToUserPage = { navController.navigateToUserPage(it) },
            requestNotificationPermission = requestNotificationPermission,
            postSyncValue = postSync,
            clearPostSync = clearPostSync,
            userSyncValue = userSync,
            clearUserSync = clearUserSync,
        )
    }

/** "post/detail/{post_id}?post_query={post_query}": the post pager with its comments. */
internal fun CherryNavGraph.PostDetailScreen(navController: NavHostController, setTopAppBarColor: (Color) -> Unit) =
    HomePartScreen(navController, CherryNavGraphPostContent(this).content)

/** "post/detail/{post_id}/comment_id/{comment_id}?...": the post page opened on one of its comments. */
internal fun CherryNavGraph.PostCommentScreen(
    navController: NavHostController,
    setTopAppBarColor: (Color) -> Unit,
    setBottomNavigationBarColor: (Color) -> Unit,
) = HomePartScreen(navController, CherryNavGraphPostContent(this).content)

/** "post/detail/{post_id}/report": the reasons to report a post. */
internal fun CherryNavGraph.PostReportScreen(navController: NavHostController) = HomePartScreen(navController) { entry ->
    applyHomeBarColors()
    // If the arguments bundle is null, the post id falls back to 0.
    PostReportComposable(
        postId = entry.arguments?.getLong("post_id") ?: 0L,
        popBack = { navController.cherryPopBackStack() },
        navigateToPostReportCopyrightPageByPostId = { navController.navigateToPostReportCopyrightPageByPostId(it) },
        popBackToPostWithResult = { navController.popBackToPostWithResult(it) },
    )
}

/** "post/detail/{post_id}/report?report_type=copyright": a copyright report; other types are the reasons page. */
internal fun CherryNavGraph.PostReportTypeScreen(navController: NavHostController) = HomePartScreen(navController) { entry ->
    applyHomeBarColors()
    // The post id is read the same way as on the reasons page, with 0 when the arguments are
    // missing.
    val postId = entry.arguments?.getLong("post_id") ?: 0L
    val popBackToPost = { result: Pair<String, String> -> navController.popBackToPostWithResult(result) }
    if (entry.arguments?.getString("report_type") == "copyright") {
        PostReportCopyrightComposable(postId = postId, popBack = { navController.cherryPopBackStack() }, popBackToPostWithResult = popBackToPost)
    } else {
        PostReportComposable(
            postId = postId,
            popBack = { navController.cherryPopBackStack() },
            navigateToPostReportCopyrightPageByPostId = { navController.navigateToPostReportCopyrightPageByPostId(it) },
            popBackToPostWithResult = popBackToPost,
        )
    }
}

/** Hands a report's result (key, value) to the post page under the report pages, and returns there. */
private fun NavHostController.popBackToPostWithResult(result: Pair<String, String>) {
    // The back stack is searched from the top for the nearest post detail route that is not a
    // report route. For example, with home, post/detail/{post_id}?post_query={post_query} and
    // post/detail/{post_id}/report on the stack, the middle entry is found; a comment route also
    // qualifies. If no such entry exists, this falls back to a plain cherryPopBackStack.
    val post = currentBackStack.value.lastOrNull { it.destination.route?.let { r -> r.startsWith("post/detail/") && !r.contains("/report") } == true }
        ?: return cherryPopBackStack()
    // The result is written into the post entry's saved state before popping, so the post page can
    // read the key as soon as it is back on top.
    post.savedStateHandle[result.first] = result.second
    // inclusive = false keeps the post entry and pops every entry above it that has that
    // destination id.
    popBackStack(post.destination.id, inclusive = false)
}
