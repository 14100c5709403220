/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToVerifyEmail on each
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToVerifyEmailRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToVerifyEmail()
    }
}
