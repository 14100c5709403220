/*
 * Builds the main activity's Compose content. It shows a maintenance dialog while the app-wide
 * maintenance value is set, and shows notification-permission and forced-update dialogs based on
 * saveable flags. It then makes the nav controller, wraps both color states in setters, and passes
 * them with login and permission references to CherryNavGraph to get the nav builder. The surface
 * hosts MainNavHostContent, which gets the readiness flag and the forced-update state. When
 * readiness turns true, the activity reports that it is fully drawn.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.application.navigation.CherryNavGraph
import com.pellavio.cherrypic.utils.dialog.showForcedUpdateDialog
import com.pellavio.cherrypic.utils.locale.getLanguageReason
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.view.systemMaintenance.SystemMaintenanceDialog
import com.pellavio.cherrypic.widgets.pages.homePage.dialog.HomePageNotificationPermissionDialog

import io.sentry.compose.withSentryObservableEffect

@Composable
internal fun MainActivityContent(
    activity: MainActivity,
    topAppBarColor: MutableState<Int>,
    bottomNavigationBarColor: MutableState<Int>,
) {
    // Only the second callback does any work, by calling checkMaintenance; the first is empty.
    LifecycleEffect({}, { checkMaintenance(activity) })
    // The dialog is composed only while the maintenance value is non-null, and its reason text is
    // localized through the activity first.
    CherrypicApp.maintenance.value?.let { maintenance ->
        val reason = activity.getLanguageReason(maintenance.reason)
        SystemMaintenanceDialog(
            reason = reason,
            date = maintenance.endTime,
        )
    }
    // This uses plain remember, so readiness goes back to false if the activity is recreated,
    // unlike the two saveable flags.
    val navigationReady = remember { mutableStateOf(false) }
    // Saveable, so the dialog's visibility survives activity recreation.
    val showNotificationSettingDialog = rememberSaveable { NotificationSettingDialogState() }
    if (showNotificationSettingDialog.value) {
        val onConfirm = RequestNotificationPermissionAction(activity, showNotificationSettingDialog)
        // Keyed on the state holder, so the dismiss action is rebuilt only when that holder
        // changes; the confirm action above is rebuilt on every recomposition.
        val onDismiss = remember(showNotificationSettingDialog) {
            HideNotificationDialogAction(showNotificationSettingDialog)
        }
        HomePageNotificationPermissionDialog(onConfirm, onDismiss)
    }

    val forcedUpdate = rememberSaveable { ForcedUpdateVisibilityState() }
    // This runs on every recomposition while the flag stays true, not just once.
    if (forcedUpdate.value) {
        activity.showForcedUpdateDialog()
    }
    // The activity field is set again on each recomposition, but rememberNavController returns the
    // same controller, so the effect key below stays the same.
    activity.navController = rememberNavController().withSentryObservableEffect()

    val navController = activity.navController
    // Each setter is remembered per state object, so the graph gets the same callback until that
    // state changes.
    val onTopAppBarColor = remember(topAppBarColor) {
        TopAppBarColorSetter(topAppBarColor)
    }
    val onBottomNavigationBarColor = remember(bottomNavigationBarColor) {
        BottomNavigationBarColorSetter(bottomNavigationBarColor)
    }
    val navBuilder = CherryNavGraph(
        navController = navController,
        loginWithGoogle = LoginWithGoogleReference(activity),
        loginWithKakao = LoginWithKakaoReference(activity),
        requestNotificationPermission = RequestNotificationPermissionReference(activity),
        setTopAppBarColor = onTopAppBarColor,
        setBottomNavigationBarColor = onBottomNavigationBarColor,
    ).navBuilder

    // Added once per controller and removed when this content leaves composition.
    DisposableEffect(navController) {
        val listener = ImePaddingDestinationListener(activity)
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    CherrypicNewSurface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        MainNavHostContent(
            activity = activity,
            navBuilder = navBuilder,
            initValue = navigationReady,
            forcedUpdateDialogVisibility = forcedUpdate,
        )
    }

    // The effect restarts whenever readiness changes, and reportFullyDrawn runs only once the
    // value is true, not for the first false.
    LaunchedEffect(navigationReady.value) {
        if (navigationReady.value) {
            activity.reportFullyDrawn()
        }
    }
}
