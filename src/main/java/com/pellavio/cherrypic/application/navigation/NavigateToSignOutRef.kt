/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToSignOut on
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToSignOutRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToSignOut()
    }
}
