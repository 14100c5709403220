/*
 * Wraps a disconnection callback so that invoking the object runs it with no arguments.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class DisconnectNotifier(
    private val onDisconnected: () -> Unit,
) {
    operator fun invoke() = onDisconnected()
}
