/*
 * A function object that maps a FollowerUserValue to the result of applyChanges with the stored
 * changes, so it fits wherever such a lambda is expected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

class HandleUserChangedApply(private val changes: UserChangesValue) :
    (FollowerUserValue) -> FollowerUserValue {
    override fun invoke(it: FollowerUserValue): FollowerUserValue {
        return it.applyChanges(changes)
    }
}
