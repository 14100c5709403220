/*
 * Binds one post to a navigate-by-user-id callback for the tablet layout. The post's userId must
 * be non-null.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class FollowingPostItemTabletNavigateToUser(
    private val navigateToUserByUserId: (Long) -> Unit,
    private val postValue: PostValue,
) : () -> Unit {
    override fun invoke() {
        // The qualified this reads this class's own postValue, and !! throws if userId is null.
        navigateToUserByUserId(
            this@FollowingPostItemTabletNavigateToUser.postValue.userId!!,
        )
    }
}
