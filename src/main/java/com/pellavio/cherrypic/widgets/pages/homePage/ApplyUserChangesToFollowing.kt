/*
 * Wraps user changes as a function from a followed user to that user with applyChanges applied,
 * ready to pass as an update step.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class ApplyUserChangesToFollowing(private val changes: UserChangesValue) : (FollowingUserValue) -> FollowingUserValue {
    override fun invoke(user: FollowingUserValue): FollowingUserValue = applyChanges(user, changes)
}
