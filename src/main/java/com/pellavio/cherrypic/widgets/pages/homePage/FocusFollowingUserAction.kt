/*
 * Launches a coroutine in the given scope on each call and marks the user as focused, but only
 * when the view model reports a login; otherwise nothing changes.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusFollowingUserAction(
    private val scope: CoroutineScope,
    private val followViewModel: HomeFollowViewModel
) : (FollowingUserValue) -> Unit {
    override fun invoke(user: FollowingUserValue) {
        scope.launch {
            if (followViewModel.isLogin()) {
                followViewModel.setFocusedFollowingUser(user)
            }
        }
    }
}
