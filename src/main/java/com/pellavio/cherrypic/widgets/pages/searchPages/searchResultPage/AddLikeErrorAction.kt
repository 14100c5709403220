/*
 * Forwards the message held by the given ApiState response to the onError callback when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal class AddLikeErrorAction(
    private val onError: (String) -> Unit,
    private val response: ApiState<Unit>,
) {
    suspend operator fun invoke() {
        onError(response.message)
    }
}
