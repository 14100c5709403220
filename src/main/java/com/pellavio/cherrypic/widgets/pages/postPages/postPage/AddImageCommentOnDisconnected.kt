/*
 * Turns a no-argument callback into a suspending scope function; invoking it ignores the scope and
 * calls the callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import kotlinx.coroutines.CoroutineScope

class AddImageCommentOnDisconnected(
    private val onDisconnected: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onDisconnected()
    }
}
