package com.pellavio.cherrypic.application.activity

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost

import com.pellavio.cherrypic.CherrypicApp

/**
 * Composable for the NavHost content in MainActivity.
 *
 * @param activity The MainActivity instance
 * @param navBuilder The navigation graph builder function
 * @param initValue MutableState indicating if the initialization is complete
 * @param forcedUpdateDialogVisibility MutableState indicating if the forced update dialog is visible
 */
@Composable
internal fun MainNavHostContent(
    activity: MainActivity,
    navBuilder: NavGraphBuilder.() -> Unit,
    initValue: MutableState<Boolean>,
    forcedUpdateDialogVisibility: MutableState<Boolean>
) {
    // Set up the NavHost with the navigation controller and graph builder
    NavHost(
        navController = activity.navController,
        startDestination = "home",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        builder = navBuilder
    )
    // The launch's deep link is followed once the graph is set.
    LaunchedEffect(Unit) { DeeplinkHandler(initValue, activity)() }

    // Handle network availability changes and forced updates
    LaunchedEffect(key1 = CherrypicApp.isNetworkAvailable().value) {
        // Only proceed if initialization is complete and network is available
        if (initValue.value && CherrypicApp.isNetworkAvailable().value) {
            // Pop back to the home screen unless the canvas screen is showing
            if (activity.navController.currentBackStackEntry?.destination?.route !=
                "canvas?canvas_name={canvas_name}&calendar_date={calendar_date}&description={description}"
            ) {
                // The route string must match the canvas destination's route pattern exactly; if
                // that pattern changes, this check stops matching and the canvas screen gets
                // popped too. Passing false keeps "home" itself on the stack.
                activity.navController.popBackStack("home", false)
            }

            // Load forced update information if not already loaded
            if (activity.metaInfo.forcedUpdate.value == null) {
                // Runs only while no forced-update value is loaded, so a reconnect does not
                // refetch it. The first callback shows the dialog; the second is a no-op.
                activity.metaInfo.loadForcedUpdateVersion(
                    { forcedUpdateDialogVisibility.value = true },
                    {}
                )
            }
        }
    }
}
