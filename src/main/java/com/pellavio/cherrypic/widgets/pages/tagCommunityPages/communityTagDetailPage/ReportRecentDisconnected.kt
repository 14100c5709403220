/*
 * Runs the supplied onDisconnected callback once and keeps no state of its own.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

internal fun reportRecentDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
