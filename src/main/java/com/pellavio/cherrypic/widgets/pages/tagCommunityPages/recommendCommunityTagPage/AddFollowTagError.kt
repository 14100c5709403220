/*
 * Passes the message carried by an ApiState<Unit> response to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal fun addFollowTagError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError.invoke(response.message)
}
