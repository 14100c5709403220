/*
 * Predicate that is true when a followed user's userId equals the given id.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal class UserIdMatcher(private val userId: Long) : (FollowingUserValue) -> Boolean {
    override fun invoke(user: FollowingUserValue): Boolean = user.userId == userId
}
