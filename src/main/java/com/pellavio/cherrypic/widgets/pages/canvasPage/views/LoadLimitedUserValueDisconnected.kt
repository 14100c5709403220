/*
 * Invoking the instance simply runs the stored disconnected callback, with no arguments.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

class LoadLimitedUserValueDisconnected(private val onDisconnected: () -> Unit) {
    operator fun invoke() {
        onDisconnected()
    }
}
