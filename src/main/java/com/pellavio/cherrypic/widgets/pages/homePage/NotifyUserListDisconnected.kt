/*
 * Forwards a user-list disconnection to the callback supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class NotifyUserListDisconnected(private val onDisconnected: () -> Unit) {
    suspend operator fun invoke() {
        onDisconnected()
    }
}
