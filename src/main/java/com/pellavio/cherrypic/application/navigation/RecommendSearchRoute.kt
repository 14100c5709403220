/*
 * Shows the recommended-search page as a navigation destination: it sets both bar colors, then
 * passes RecommendSearchComposable one lambda per exit, each calling a navigation method on the
 * graph's nav controller, plus a back-to-home callback. Navigation happens only when the page
 * invokes a lambda, not during composition.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.RecommendSearchComposable

class RecommendSearchRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val popBack = graph.navController.popBack()
        // Disabled, so it never intercepts back; the popBack lambda it holds is not reached
        // through this handler.
        BackHandler(enabled = false, onBack = { popBack() })
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        val popBackToHome =
            graph.navController.popBackToRoute("home")
        // Arguments are positional, so their order must match RecommendSearchComposable's
        // parameters.
        RecommendSearchComposable(
            { graph.navController.navigateToSearchRecommendSearchWords() },
            { uid, postQuery ->
                graph.navController.navigateToPostPage(
                    uid,
                    postQuery
                )
            },
            { tagId -> graph.navController.navigateToDetailCommunityTag(tagId) },
            { graph.navController.navigateToAccounts() },
            { graph.navController.navigateToMyPage() },
            { graph.navController.navigateToNewCanvas() },
            { graph.navController.navigateToUploadEx() },
            { graph.navController.navigateToPartyHome() },
            popBackToHome
        )
    }
}
