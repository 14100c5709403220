/*
 * Relays a user ApiState response's message, as is, to the supplied error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.UserValue

internal fun userError(
    onError: (String) -> Unit,
    response: ApiState<UserValue>
) {
    onError(response.message)
}
