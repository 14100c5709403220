/*
 * Forwards only the response's message text to the error callback, passing nothing else from the
 * response.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState

fun exchangeAllDonationToCherryError(
    onError: (message: String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}
