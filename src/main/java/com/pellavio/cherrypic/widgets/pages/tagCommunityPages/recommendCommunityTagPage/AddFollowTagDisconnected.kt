/*
 * Runs the caller's disconnect callback and passes no details along with it.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

internal fun addFollowTagDisconnected(
    onDisconnected: () -> Unit,
) {
    onDisconnected.invoke()
}
