/*
 * Wraps the view model's call that clears recent searched users as a no-argument callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class ClearRecentSearchedUserAction(private val viewModel: DirectMessageViewModel):()-> Unit {
    override fun invoke() {
        viewModel.clearRecentSearchedUser()
    }
}
