/*
 * Invoking an instance forwards straight to the onNotBlocked callback, with no arguments.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class CheckUserBlockAndNotBlocked(
    private val onNotBlocked: () -> Unit
) {
    operator fun invoke() {
        onNotBlocked()
    }
}
