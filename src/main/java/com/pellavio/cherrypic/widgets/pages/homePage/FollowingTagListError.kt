/*
 * Reports a failed state by passing its message to the error callback; nothing is kept between
 * calls.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

private class FollowingTagListError(
    private val onError: (String) -> Unit,
  private val response: ApiState<Unit>
) {
  fun invoke() {

    this.onError(response.message)
  }
}

/**
 * Only the state's message reaches the callback; the state itself is not inspected for its kind.
 */
internal fun loadMoreFollowingTagError(onError: (String) -> Unit, response: ApiState<Unit>) = FollowingTagListError(onError, response).invoke()
