/*
 * Sends the response's message to the error callback; the star type accepts an ApiState of any
 * payload.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend inline fun reportSaveProfileError(crossinline onError: (String) -> Unit, response: ApiState<*>) {
    onError(response.message)
}
