/*
 * Mirrors the log-out result stored in a SavedStateHandle into a Compose boolean state.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import com.pellavio.cherrypic.data.navigationResults.LOG_OUT_RESULT_KEY
import com.pellavio.cherrypic.data.navigationResults.LOG_OUT_RESULT_LOGGED_OUT

@Suppress("ktlint:standard:function-naming")
private suspend fun ObserveLogOutResult(
  stateHandle: SavedStateHandle?,
  logOutResult: MutableState<Boolean>,
) {
  // A null handle or missing key yields null, which never equals LOG_OUT_RESULT_LOGGED_OUT, so the
  // flag becomes false; only that exact string sets it true, and any other string sets false.
  stateHandle
    ?.get<String>(LOG_OUT_RESULT_KEY)
    .let { message ->
      logOutResult.value =
        message == LOG_OUT_RESULT_LOGGED_OUT
    }
}
