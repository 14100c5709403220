/*
 * Calling an instance just runs the stored onBlocked callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class CheckUserBlockAndBlocked(
    private val onBlocked: () -> Unit
) {
    operator fun invoke() {
        onBlocked()
    }
}
