/*
 * Wraps a NavHostController as a no-argument callback that calls navigateToAnnouncement with no
 * argument.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

@Suppress("ktlint:standard:class-naming")
private class AnnouncementNavigation(
  private val navController: NavHostController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateToAnnouncement()
  }
}
