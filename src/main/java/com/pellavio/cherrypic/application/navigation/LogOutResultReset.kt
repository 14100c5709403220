/*
 * Clears a pending log-out result from the current back stack entry and lowers the shared flag.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.navigationResults.LOG_OUT_RESULT_KEY

@Suppress("ktlint:standard:class-naming")
private class LogOutResultReset(
  private val graph: CherryNavGraph,
  private val logOutResult: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // Removes the key first so ObserveLogOutResult, which reads the same key, later sees null and
    // keeps the flag false; with no current entry the removal is skipped.
    graph.navController.currentBackStackEntry
      ?.savedStateHandle
      ?.remove<String>(LOG_OUT_RESULT_KEY)
    // Reset happens even when the removal was skipped.
    logOutResult.value = false
  }
}
