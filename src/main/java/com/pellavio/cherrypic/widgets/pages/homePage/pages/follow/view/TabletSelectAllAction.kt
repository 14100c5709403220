/*
 * No-argument tap handler that calls the selection callback with a null user and the held scope.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import kotlinx.coroutines.CoroutineScope

internal class TabletSelectAllAction(
    private val setFollowingUserSelected: (FollowingUserValue?, CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override operator fun invoke() = this.setFollowingUserSelected(null, this.scope)
}
