/*
 * Calling an instance simply runs the stored onDisconnected callback, nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class CheckUserBlockAndDisconnected(
    private val onDisconnected: () -> Unit
) {
    operator fun invoke() {
        onDisconnected()
    }
}
