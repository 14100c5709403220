/*
 * Forwards only the message of the Unit-typed ApiState response to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend inline fun reportSaveCoverError(crossinline onError: (String) -> Unit, response: ApiState<Unit>) {
    onError(response.message)
}
