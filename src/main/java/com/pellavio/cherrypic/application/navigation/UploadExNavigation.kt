/*
 * Wraps a NavHostController as a no-argument callback that runs navigateToUploadEx on each
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

@Suppress("ktlint:standard:class-naming")
private class UploadExNavigation(
  private val navController: NavHostController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateToUploadEx()
  }
}
