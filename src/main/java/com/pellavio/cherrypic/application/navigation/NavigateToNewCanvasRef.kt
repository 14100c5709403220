/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToNewCanvas on each
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToNewCanvasRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToNewCanvas()
    }
}
