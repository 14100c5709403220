/*
 * Wraps a NavHostController as a no-argument callback that opens the accounts screen through
 * navigateToAccounts.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

@Suppress("ktlint:standard:class-naming")
private class AccountsNavigation(
  private val navController: NavHostController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateToAccounts()
  }
}
