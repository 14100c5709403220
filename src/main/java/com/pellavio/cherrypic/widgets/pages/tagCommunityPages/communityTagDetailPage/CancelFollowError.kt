/*
 * Hands the message carried by the ApiState response to the onError callback, with no other
 * handling.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun cancelFollowError(
    onError: (errorMessage: String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}
