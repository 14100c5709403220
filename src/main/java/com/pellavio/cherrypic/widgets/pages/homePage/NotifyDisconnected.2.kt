/*
 * Calls the given disconnect callback right away, on the caller's thread.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal fun notifyDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
