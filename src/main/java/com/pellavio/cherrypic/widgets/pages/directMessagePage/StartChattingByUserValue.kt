/*
 * Callback that starts a chat with the id of the chosen direct message user.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StartChattingByUserValue(
    private val scope: CoroutineScope,
    private val startChattingWith: (Long) -> Unit
): (DirectMessageUserValue) -> Unit {
    override fun invoke(it: DirectMessageUserValue) {
        // Runs on the IO dispatcher in the given scope, so invoke returns without waiting for the
        // chat to start.
        scope.launch(Dispatchers.IO) { startChattingWith(it.userId) }
    }
}
