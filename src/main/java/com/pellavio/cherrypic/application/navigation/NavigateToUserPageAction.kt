/*
 * Wraps user page navigation as a callback that takes the user id as a Long and forwards it
 * unchanged.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToUserPageAction(
    private val navController: NavHostController,
) : (Long) -> Unit {
    override operator fun invoke(it: Long) {
        navController.navigateToUserPage(it)
    }
}
