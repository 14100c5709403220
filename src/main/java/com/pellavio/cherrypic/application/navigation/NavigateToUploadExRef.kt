/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToUploadEx on each
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToUploadExRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToUploadEx()
    }
}
