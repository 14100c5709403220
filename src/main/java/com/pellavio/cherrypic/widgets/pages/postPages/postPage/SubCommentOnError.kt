/*
 * Adapts an error callback into a suspending scope function tied to one ApiState response.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import kotlinx.coroutines.CoroutineScope

class SubCommentOnError(
    private val onError: (String) -> Unit,
    private val response: ApiState<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The scope is ignored, and the callback gets just the response's message.
        onError(response.message)
    }
}
