/*
 * Handles a lost connection by calling the onDisconnected callback and doing nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal fun loadInitUserListDisconnected(
    onDisconnected: () -> Unit
) = onDisconnected()
