/*
 * Adapts a no-argument callback into a suspending scope function that ignores its scope and calls
 * the callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import kotlinx.coroutines.CoroutineScope

class AddCommentOnSuccess (
    private val onSuccess: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess()
    }
}
