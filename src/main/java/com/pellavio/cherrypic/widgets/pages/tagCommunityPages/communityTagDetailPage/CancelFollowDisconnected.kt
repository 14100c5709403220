/*
 * Invokes the supplied onDisconnected callback once and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

suspend fun cancelFollowDisconnected(
    onDisconnected: () -> Unit
) {
    onDisconnected()
}
