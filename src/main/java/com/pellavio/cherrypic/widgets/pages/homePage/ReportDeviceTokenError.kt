/*
 * Hands the message of a failed device-token response to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

private suspend fun reportDeviceTokenError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}
