/*
 * Hands the response's message, unchanged, to the error callback; no other part of the response is
 * read.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal fun cancelFollowTagError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError.invoke(response.message)
}
