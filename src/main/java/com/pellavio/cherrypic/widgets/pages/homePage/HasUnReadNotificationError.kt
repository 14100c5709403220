/*
 * Passes the failed state's message to the error callback; the wrapper holds no state beyond this
 * single call.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

private class HasUnReadNotificationError(
    private val onError: (String) -> Unit,
  private val response: ApiState<Unit>
) {
  fun invoke() {

    this.onError(response.message)
  }
}

internal fun unreadNotificationError(onError: (String) -> Unit, response: ApiState<Unit>) = HasUnReadNotificationError(onError, response).invoke()
