/*
 * Binds one post to a navigate-by-user-id callback, giving a no-argument handler that opens the
 * post author's page.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class FollowingPostItemMobileNavigateToUser(
    private val navigateToUserByUserId: (Long) -> Unit,
    private val postValue: PostValue,
) : () -> Unit {
    override fun invoke() {
        // The post's userId must be non-null here, because !! throws when it is null.
        navigateToUserByUserId(
            postValue.userId!!,
        )
    }
}
