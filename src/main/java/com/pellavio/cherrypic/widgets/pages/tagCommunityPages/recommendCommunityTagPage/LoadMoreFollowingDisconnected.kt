/*
 * Invokes onDisconnected and nothing more; no state is read or changed.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

internal fun loadMoreFollowingDisconnected(
    onDisconnected: () -> Unit,
) {
    onDisconnected.invoke()
}
