/*
 * Wraps a NavHostController as a no-argument callback that runs navigateToRecommendCommunityTag on
 * each invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

@Suppress("ktlint:standard:class-naming")
private class RecommendCommunityTagNavigation(
  private val navController: NavHostController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateToRecommendCommunityTag()
  }
}
