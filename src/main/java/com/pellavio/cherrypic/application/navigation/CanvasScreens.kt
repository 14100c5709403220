/*
 * Defines the optional string arguments of the canvas route and three destinations: the canvas
 * editor, the canvas guide and the step-by-step upload. Each CherryNavGraph extension returns a
 * small class, and that class's invoke composes the page. The page's callbacks become calls on the
 * NavHostController. The editor reads its name, date and description from its back stack entry and
 * draws nothing when it can find no entry.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.pellavio.cherrypic.data.ui.ARGUMENT_CANVAS_CALENDAR_DATE
import com.pellavio.cherrypic.data.ui.ARGUMENT_CANVAS_DESCRIPTION
import com.pellavio.cherrypic.data.ui.ARGUMENT_CANVAS_NAME
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.CanvasGuideComposable
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasPage
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExPageComposable
import java.util.UUID

/** The arguments of "canvas?canvas_name=..&calendar_date=..&description=..": all optional strings. */
internal object Canvas {
    /**
     * Each argument is nullable and defaults to null, so the route still matches when it is left
     * out, and getString then returns null.
     */
    val canvasNameType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
    val calendarDateType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
    val calendarDescriptionNameType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** "canvas": the editor on the named canvas file (a new one, named as navigateToNewCanvas names it, when none is given). */
internal fun CherryNavGraph.CanvasScreen(navController: NavHostController) = CanvasScreen(this, navController)

internal class CanvasScreen(
    private val graph: CherryNavGraph,
    private val navController: NavHostController,
) {
    // This opts in to the unsigned-type and Material 3 experimental APIs that the canvas page
    // uses.
    @OptIn(ExperimentalUnsignedTypes::class, ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Inside a NavHost destination, the view model store owner is that destination's
        // NavBackStackEntry. Outside one, the controller's current entry is used instead, and with
        // neither the editor composes nothing.
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
        val arguments = entry.arguments
        // The name is a random UUID followed by ".chp". It is made on every first composition but
        // used only when no canvas_name was passed. rememberSaveable keeps the same name across
        // recomposition and saved-state restore, so a new canvas keeps writing to one file.
        val newCanvasName = rememberSaveable { UUID.randomUUID().toString() + ".chp" }
        // A missing calendar date goes through as null, while a missing description becomes the
        // empty string.
        CanvasPage(
            calendarDate = arguments?.getString(ARGUMENT_CANVAS_CALENDAR_DATE),
            canvasName = arguments?.getString(ARGUMENT_CANVAS_NAME) ?: newCanvasName,
            navigateToPost = { navController.navigateToPostPage(it) },
            navigateToAccounts = { navController.navigateToAccounts() },
            navigateToCanvasGuide = { navController.navigateToCanvasGuide() },
            navigateToSubscriptionPlanPage = { navController.navigateToSubscriptionPlanPage() },
            navigateToCherryCharge = { navController.navigateToCherryChargePage() },
            popBack = { navController.popBackStack() },
            requestNotificationPermission = graph.requestNotificationPermission,
            description = arguments?.getString(ARGUMENT_CANVAS_DESCRIPTION) ?: "",
        )
    }
}

/** "canvas/guide": the canvas guide, closed by going back. */
internal fun CherryNavGraph.CanvasGuideScreen() = CanvasGuideScreen(this)

/**
 * The guide has no arguments, and going back simply pops it off the stack.
 */
internal class CanvasGuideScreen(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke() = CanvasGuideComposable(popBack = { graph.navController.popBackStack() })
}

/** "upload_ex": the step-by-step upload. */
internal fun CherryNavGraph.UploadExScreen(navController: NavHostController) = UploadExScreen(this, navController)

internal class UploadExScreen(
    @Suppress("unused") private val graph: CherryNavGraph,
    private val navController: NavHostController,
) {
    // Both callbacks act on the controller: one pops the upload page and the other opens the
    // subscription plans.
    @Composable
    operator fun invoke() = UploadExPageComposable(
        popBack = { navController.popBackStack() },
        navigateToSubscriptionPlanPage = { navController.navigateToSubscriptionPlanPage() },
    )
}
