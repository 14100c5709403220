/*
 * Wraps navigation to the selected-post view of my page as a no-argument callback for pages.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class Route2NavigateToMyPagePostSelectedAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override operator fun invoke() {
        navController.navigateToMyPagePostSelected()
    }
}
