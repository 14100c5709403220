/*
 * Handles a lost connection while loading more posts by calling onDisconnected and doing nothing
 * else.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal fun loadMorePostListDisconnected(onDisconnected: () -> Unit) = onDisconnected()
