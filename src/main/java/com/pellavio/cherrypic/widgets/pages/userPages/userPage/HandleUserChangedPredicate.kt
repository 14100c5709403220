/*
 * A function object that returns true only for a FollowerUserValue whose userId equals the stored
 * userId.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue

class HandleUserChangedPredicate(private val userId: Long) : (FollowerUserValue) -> Boolean {
    override fun invoke(it: FollowerUserValue): Boolean {
        return it.userId == userId
    }
}
