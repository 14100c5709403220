/*
 * Passes the response's message to the error callback; the focused user stays unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal fun toggleAlarmFocusedUserError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) = onError(response.message)
