/*
 * No-argument tap handler bound to one user. It calls the selection callback with that user and
 * the held scope.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import kotlinx.coroutines.CoroutineScope

internal class TabletSelectUserAction(
    private val setFollowingUserSelected: (FollowingUserValue?, CoroutineScope) -> Unit,
    private val followingUser: FollowingUserValue,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override operator fun invoke() = this.setFollowingUserSelected(this.followingUser, this.scope)
}
