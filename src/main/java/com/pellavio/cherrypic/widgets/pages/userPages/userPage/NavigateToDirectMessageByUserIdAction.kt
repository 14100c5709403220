/*
 * Binds a fixed user id to the direct-message navigation so it fits a no-argument callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class NavigateToDirectMessageByUserIdAction(private val navigateToDirectMessage: (Long) -> Unit, private val userId: Long) : () -> Unit {
    override fun invoke() {
        navigateToDirectMessage(userId)
    }
}
