/*
 * Calls onDisconnected with no arguments and leaves _followTags untouched.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

internal fun initLoadFollowingDisconnected(
    onDisconnected: () -> Unit,
) {
    onDisconnected.invoke()
}
