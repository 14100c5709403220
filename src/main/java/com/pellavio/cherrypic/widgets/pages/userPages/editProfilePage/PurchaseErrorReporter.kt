/*
 * Passes the response's message text to the error callback, using nothing else from the
 * ApiState<Int>.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend inline fun reportPurchaseError(crossinline onError: (String) -> Unit, response: ApiState<Int>) {
    onError(response.message)
}
