/*
 * Runs the supplied disconnect callback each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class NotifyDisconnectedSub(private val onDisconnected: () -> Unit) {
    operator fun invoke() {
        onDisconnected()
    }
}
