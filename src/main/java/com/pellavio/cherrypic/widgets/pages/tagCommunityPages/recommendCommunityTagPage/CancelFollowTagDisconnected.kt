/*
 * Invokes the given disconnect callback once and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

internal fun cancelFollowTagDisconnected(
    onDisconnected: () -> Unit,
) {
    onDisconnected.invoke()
}
