/*
 * Wraps navController.navigateToNewCanvas in a no-argument lambda that a screen can call later.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal fun navigateToNewCanvasAction(
    navController: NavHostController
): () -> Unit = { navController.navigateToNewCanvas() }
