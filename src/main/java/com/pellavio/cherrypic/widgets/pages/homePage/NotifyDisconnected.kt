/*
 * Invokes the caller's disconnect callback for home post loading and does no work of its own.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

private suspend fun notifyDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}

internal suspend fun loadMoreHomePostListDisconnected(onDisconnected: () -> Unit) = notifyDisconnected(onDisconnected)
