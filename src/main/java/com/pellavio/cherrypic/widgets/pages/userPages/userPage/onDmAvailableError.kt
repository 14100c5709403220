/*
 * Hands the ApiState response's message text to onError unchanged; the status value carried inside
 * the response is never read here.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun UserPageViewModel.onDmAvailableError(
    onError: (String) -> Unit,
    response: ApiState<EStatusDmStartAvailability>
) {
    onError(response.message)
}
