/*
 * No-argument callback that reaches the controller through CherryNavGraph and calls
 * navigateToAnnouncement with the literal "store".
 */
package com.pellavio.cherrypic.application.navigation

@Suppress("ktlint:standard:class-naming")
private class AnnouncementStoreNavigation(
  private val graph: CherryNavGraph,
) : () -> Unit {
  override fun invoke() {
    graph.navController.navigateToAnnouncement("store")
  }
}
