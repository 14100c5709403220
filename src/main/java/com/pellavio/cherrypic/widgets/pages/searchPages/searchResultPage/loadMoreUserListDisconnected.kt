/*
 * Handles a lost connection while loading more users by calling onDisconnected and doing nothing
 * else.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal fun loadMoreUserListDisconnected(
    onDisconnected: () -> Unit
) = onDisconnected()
