/*
 * Callback taking a user id that forwards it unchanged to navigateToUserPage on the held
 * controller.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

@Suppress("ktlint:standard:class-naming")
private class UserPageNavigation(
  private val navController: NavHostController,
) : (Long) -> Unit {
  override fun invoke(userId: Long) {
    navController.navigateToUserPage(userId)
  }
}
