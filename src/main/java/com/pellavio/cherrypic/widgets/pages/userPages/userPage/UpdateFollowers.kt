/*
 * Replaces the follower list wholesale and returns the last item's index, or null when the new
 * list is empty.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue

internal fun UserPageViewModel.updateFollowers(list: List<FollowerUserValue>): Long? {
    _followerList.clear()
    _followerList.addAll(list)
    return _followerList.lastOrNull()?.index
}
