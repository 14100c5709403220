/*
 * Relays the response's message to the caller's error handler, taking no other field from the
 * response.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState

fun exchangeDonationOrderToCherryError(
    onError: (message: String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}
