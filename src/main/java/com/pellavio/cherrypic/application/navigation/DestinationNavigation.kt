/*
 * Callback taking a DestinationValue that navigates through the graph's controller and passes
 * EmptyDestinationCallback, so no follow-up action runs.
 */
package com.pellavio.cherrypic.application.navigation

import com.pellavio.cherrypic.models.vo.DestinationValue

@Suppress("ktlint:standard:class-naming")
private class DestinationNavigation(
  private val graph: CherryNavGraph,
) : (DestinationValue) -> Unit {
  override fun invoke(destination: DestinationValue) {
    graph.navController.navigateToDestination(destination, EmptyDestinationCallback)
  }
}
