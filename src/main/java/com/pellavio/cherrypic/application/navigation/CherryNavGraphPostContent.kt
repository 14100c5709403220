/*
 * Builds the screen shown for a post route in the navigation graph. Each composition reads post
 * and user sync state from the entry's saved state, parses the post_query argument from JSON with
 * Gson, and decodes its description. It also reads post_id from the arguments, defaulting to 0
 * when absent. A report flag is kept in remembered state, fed by a result in the saved state
 * handle. The two bar colors are set before rendering PostComposable, whose callbacks all go to
 * the graph's navController.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.navigationResults.REPORT_POST_RESULT_KEY
import com.pellavio.cherrypic.data.navigationResults.REPORT_POST_RESULT_REPORTED
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.sync.stateHandle.getPostSync
import com.pellavio.cherrypic.sync.stateHandle.getUserSync
import com.pellavio.cherrypic.utils.string.decodeString
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostComposable
import com.google.gson.Gson

/**
 * Holds the graph so the content lambda can reach its navController and bar color setters.
 */
internal class CherryNavGraphPostContent(private val graph: CherryNavGraph) {
    /**
     * Runs for every composition of a post back stack entry, so each argument is parsed again on
     * recomposition.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val savedStateHandle = backStackEntry.savedStateHandle
        val (postSyncState, resetPostSync) = savedStateHandle.getPostSync()
        val (userSyncState, resetUserSync) = savedStateHandle.getUserSync()
        val postQueryString = backStackEntry.arguments?.getString("post_query") ?: ""
        val postQuery = Gson().fromJson(postQueryString, PostQuery::class.java)
        // The description is passed URL-encoded inside the route argument
        val decoded = postQuery.copy(description = decodeString(postQuery.description ?: ""))
        val isReported = remember { mutableStateOf(false) }
        if (savedStateHandle != null) {
            // The savedStateHandle belongs to this page's back stack entry, so a result written
            // there by the report page is read here once this post page is on top again.
            val reportResult = savedStateHandle.get<String>(REPORT_POST_RESULT_KEY)
            // Keyed on the stored result, so the effect runs again only when that value changes. A
            // null value sets the flag to false, as does any value other than
            // REPORT_POST_RESULT_REPORTED. popReportResult removes the key from the current entry
            // and resets the flag, which makes a later report start from a cleared state.
            LaunchedEffect(reportResult) {
                // Setting false in the non-reported case means the flag can't stay true once the
                // stored result is gone.
                isReported.value = reportResult == REPORT_POST_RESULT_REPORTED
            }
        }
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)

        val destArgs = backStackEntry.arguments
        val id = destArgs?.getLong("post_id") ?: 0L // 글의 id를 의미
        PostComposable(
            postId = id.toLong(),                  // 글의 id
            destinationValue = null, // destination nav에 대한 정보
            postQuery = decoded,                // 글에 대한 데이터.
            navigateUp = { postSync, userSync ->
                graph.navController.popBack(postSync, userSync)
            },
            navigateDestination = { destination, postSync, userSync ->
                graph.navController.navigateToDestination(destination) {
                    // Passed as a lambda to navigateToDestination, which decides when it runs. It
                    // pops back to the "home" route, carrying the post and user sync values in the
                    // same way navigateHome does directly.
                    graph.navController.popBackToRoute("home",postSync,userSync)
                }
            },
            navigateUserPage = { userId ->
                graph.navController.navigateToUserPage(userId)
            },
            navigateToPostPage = { postId->
                graph.navController.navigateToPostPage(postId)
            },
            navigateHome = { postSync, userSync ->
                graph.navController.popBackToRoute("home", postSync, userSync)
            },
            navigateAccounts = {
                graph.navController.navigateToAccounts()
            },
            navigateTagDetail = { tag ->
                graph.navController.navigateToDetailCommunityTag(tag)
            },
            checkCapacityToCreatePost = graph.navController.navigateToCherryChargePageByLessCherry(),
            navigateGetCherry = {
                graph.navController.navigateToCherryChargePage()
            },
            navigateReportPost = { targetId ->
                graph.navController.navigateToPostReportPageByPostId(targetId)
            },
            navigatePostCustomerService = {
                graph.navController.navigateToSetting("donation")
            },
            navigatePurchaseBenefitPage = {
                graph.navController.navigateToSubscriptionPlanPage()
            },
            popReportResult = {
                graph.navController.currentBackStackEntry
                    ?.savedStateHandle
                    ?.remove<String>(REPORT_POST_RESULT_KEY)
                isReported.value = false
            },
            isReported = isReported,
            postSyncState,
            resetPostSync,
            userSyncState,
            resetUserSync
        )
    }
}
