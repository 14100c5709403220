/*
 * Navigation listener that, on every destination change, switches the activity between IME padding
 * setup and normal screen setup, depending on whether the new route is in
 * COMPOSABLE_IME_PADDING_SCREEN_LIST.
 */
package com.pellavio.cherrypic.application.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.pellavio.cherrypic.application.activity.splashActivity.setUpImePadding
import com.pellavio.cherrypic.application.activity.splashActivity.setUpNormalScreen
import com.pellavio.cherrypic.data.ui.COMPOSABLE_IME_PADDING_SCREEN_LIST

internal class ImePaddingDestinationListener(
    private val activity: MainActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Only the destination's route string decides the setup; the controller and arguments are
        // not read.
        if (destination.route in COMPOSABLE_IME_PADDING_SCREEN_LIST) {
            activity.setUpImePadding()
        } else {
            activity.setUpNormalScreen()
        }
    }
}
