/*
 * Invokes the caller's disconnect callback for the device-token request and does no work of its
 * own.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

private suspend fun notifyDisconnectedAfterToken(onDisconnected: () -> Unit) {
    onDisconnected()
}

internal suspend fun deviceTokenDisconnected(onDisconnected: () -> Unit) = notifyDisconnectedAfterToken(onDisconnected)
