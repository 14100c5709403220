/*
 * Hands the message of a failed load-more response to the error callback and does not read the
 * list payload.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.GuestBookValue

class LoadMoreError(
    private val onError: (message: String) -> Unit,
    private val response: ApiState<List<GuestBookValue>>
) {
    operator fun invoke() = onError(response.message)
}
