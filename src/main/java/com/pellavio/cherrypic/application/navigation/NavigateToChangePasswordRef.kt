/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToChangePassword on
 * each invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToChangePasswordRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToChangePassword()
    }
}
