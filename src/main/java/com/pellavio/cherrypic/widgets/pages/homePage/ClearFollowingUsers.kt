/*
 * Empties the view model's following-user list in place when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class ClearFollowingUsers(private val viewModel: HomeFollowViewModel) {
    suspend operator fun invoke() {
        viewModel._followingUserList.clear()
    }
}
