/*
 * Wraps a NavHostController as a no-argument callback that runs navigateToMyPage on each
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

@Suppress("ktlint:standard:class-naming")
private class MyPageNavigation(
  private val navController: NavHostController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateToMyPage()
  }
}
