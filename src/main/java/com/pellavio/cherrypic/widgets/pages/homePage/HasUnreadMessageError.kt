package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

/**
 * Only the message is forwarded; the Boolean payload of the state plays no part here.
 */
private class HasUnreadMessageError(private val onError: (String) -> Unit, private val response: ApiState<Boolean>) {
  fun invoke() {

    this.onError(response.message)
  }
}

internal fun unreadMessageError(onError: (String) -> Unit, response: ApiState<Boolean>) = HasUnreadMessageError(onError, response).invoke()
