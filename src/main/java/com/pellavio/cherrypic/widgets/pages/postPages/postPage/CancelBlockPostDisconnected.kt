/*
 * Calls the supplied disconnection handler once for a cancelled post block.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun cancelBlockPostDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
