/*
 * Passes the failed state's message to the error callback, through a wrapper built and dropped
 * within one call.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue

import kotlin.Pair

private class HomePostListPageError(
    private val onError: (String) -> Unit,
  private val response: ApiState<Pair<Long, List<PostValue>>>
) {
  /**
   * Only the message is used; the Long and the post list in the state's Pair payload are ignored
   * on this path.
   */
  fun invoke() {

    this.onError(response.message)
  }
}

internal fun bestListError(onError: (String) -> Unit, response: ApiState<Pair<Long, List<PostValue>>>) = HomePostListPageError(onError, response).invoke()
