/*
 * Passes an ApiState response's message to the error callback without checking the response's
 * state; userLocaleError forwards the same arguments unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal fun reportResponseError(onError: (String) -> Unit, response: ApiState<Unit>) {
    onError(response.message)
}

internal fun userLocaleError(onError: (String) -> Unit, response: ApiState<Unit>) = reportResponseError(onError, response)
