/*
 * Builds a no-argument click action that sends one search result user's id and name to a follow
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue

internal class FollowUserClick(
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val user: UserSearchValue
) : Function0<Unit> {
    /**
     * Reads setFollow.value on each click, so the callback current at click time is used rather
     * than the one seen at construction.
     */
    override fun invoke() = setFollow.value(UserEditFollowDataValue(user.userId, user.userName))
}
