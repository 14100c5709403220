/*
 * Wraps a NavHostController as a no-argument callback that runs navigateToSearchRecommend on each
 * invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

@Suppress("ktlint:standard:class-naming")
private class SearchRecommendNavigation(
  private val navController: NavHostController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateToSearchRecommend()
  }
}
