/*
 * Wraps a disconnect callback, and the top-level helper constructs the wrapper and calls it at
 * once.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class NotifyDisconnected(private val onDisconnected: () -> Unit) {
    operator fun invoke() {
        onDisconnected()
    }
}

internal fun notifyDisconnected(onDisconnected: () -> Unit) = NotifyDisconnected(onDisconnected)()
