/*
 * Builds the click handler for the home app bar actions. Notifications, direct messages and
 * check-in each ask the view model whether a user is logged in. A logged-out user is sent to the
 * accounts flow instead. A logged-in user goes to the matching screen, and notifications and
 * check-in also log an Amplitude event before navigating.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuAppBarActions
import com.pellavio.cherrypic.data.enumData.menu.EMenuAppBarActions.CHECK_IN_EVENT
import com.pellavio.cherrypic.data.enumData.menu.EMenuAppBarActions.DIRECT_MESSAGE
import com.pellavio.cherrypic.data.enumData.menu.EMenuAppBarActions.NOTIFICATION

@SuppressLint("ComposeParameterOrder")
@Composable
internal fun AppBarActionClickedLambda(
    viewModel: NewHomeViewModel,
    navigateToAccounts: () -> Unit,
    amplitude: Amplitude,
    navigateToNotifications: () -> Unit,
    navigateToDirectMessage: () -> Unit,
    navigateToCheckInPage: () -> Unit,
) = { it: EMenuAppBarActions ->
    when (it) {
        NOTIFICATION -> if (viewModel.isLogin().not()) navigateToAccounts()
        else {
            // Tracking sits only in the logged-in branch, so redirects to accounts are never
            // counted.
            amplitude.track("noti")
            navigateToNotifications()
        }

        DIRECT_MESSAGE -> if (viewModel.isLogin().not()) navigateToAccounts()
        else navigateToDirectMessage()

        // Any action not named above reaches the empty else branch and does nothing.
        CHECK_IN_EVENT -> if (viewModel.isLogin().not()) navigateToAccounts()
        else {
            amplitude.track("checkin_ui")
            navigateToCheckInPage()
        }

        else -> {}
    }
}
