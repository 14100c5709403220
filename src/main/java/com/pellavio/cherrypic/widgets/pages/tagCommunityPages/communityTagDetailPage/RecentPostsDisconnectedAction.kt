/*
 * Adapts a disconnection callback into a suspend action on a coroutine scope, calling it once on
 * each invocation.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import kotlinx.coroutines.CoroutineScope

internal class RecentPostsDisconnectedAction(private val onDisconnected: () -> Unit): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onDisconnected()
    }

}
