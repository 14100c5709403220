/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToMyParty on
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToMyPartyRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToMyParty()
    }
}
