/*
 * Wraps navigation to the my subscription page as a no-argument callback that can be passed to
 * pages.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class Route2NavigateToMySubscriptionAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override operator fun invoke() {
        navController.navigateToMySubscription()
    }
}
