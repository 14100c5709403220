package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

// Swaps the focused user's entry in the list for the updated one, if present.
internal fun HomeFollowViewModel.toggleAlarmFocusedUserReplaced(
    resultUser: FollowingUserValue
) {
    // indexOf finds the first equal entry; when focusedUser is null or absent (-1), nothing is
    // replaced.
    _followingUserList.indexOf(focusedUser.value)
        .takeIf { it != -1 }
        ?.also { _followingUserList[it] = resultUser }
}
