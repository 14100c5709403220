/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToAccounts on each
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToAccountsRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToAccounts()
    }
}
