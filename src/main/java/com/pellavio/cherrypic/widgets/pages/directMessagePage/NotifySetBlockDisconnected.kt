/*
 * Hands a block-setting disconnection straight to the caller's callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

suspend fun notifySetBlockDisconnected(
    onDisconnected: () -> Unit
) {
    onDisconnected()
}
