/*
 * Hands the user-info response's message to the error callback without touching any view model
 * state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.UserValue

private suspend fun reportUserInfoError(
    onError: (
        String,
    ) -> Unit,
    response: ApiState<UserValue>,
) {
    onError(
        response.message,
    )
}
