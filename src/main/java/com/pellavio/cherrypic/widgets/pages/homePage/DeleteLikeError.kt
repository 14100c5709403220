package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

/**
 * Passes the message of the ApiState to the error callback.
 */
internal fun deleteLikeError(onError: (String) -> Unit, result: ApiState<Unit>) {
    onError(result.message)
}
