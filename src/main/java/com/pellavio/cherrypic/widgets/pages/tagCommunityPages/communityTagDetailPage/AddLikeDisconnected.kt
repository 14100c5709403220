/*
 * Invokes the supplied onDisconnected callback once and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

suspend fun addLikeDisconnected(
    onDisconnected: () -> Unit
) {
    onDisconnected()
}
