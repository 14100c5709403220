/*
 * Forwards the message from the given ApiState result to the onError callback when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal class DeleteLikeErrorAction(
    private val onError: (String) -> Unit,
    private val result: ApiState<Unit>
) {
    suspend operator fun invoke() {
        onError(result.message)
    }
}
