/*
 * Hands the message of a failed subscription-status response to the caller's error callback,
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

private suspend fun reportSubscriptionError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}

/**
 * The response's Unit payload carries no data, so the message is all the callback receives.
 */
internal suspend fun subscriptionStatusError(onError: (String) -> Unit, response: ApiState<Unit>) = reportSubscriptionError(onError, response)
