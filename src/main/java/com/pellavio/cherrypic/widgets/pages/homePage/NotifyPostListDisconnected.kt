/*
 * Forwards a post-list disconnection to the callback supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class NotifyPostListDisconnected(private val onDisconnected: () -> Unit) {
    suspend operator fun invoke() {
        onDisconnected()
    }
}
