/*
 * Calls the given disconnect callback directly, adding no behavior of its own.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

internal fun userDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
