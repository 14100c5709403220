/*
 * Binds one post to a like callback, giving a no-argument click handler that passes that same post
 * on.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class FollowingPostItemTabletLikeClick(
    private val onPostLikeClicked: (PostValue) -> Unit,
    private val postValue: PostValue,
) : () -> Unit {
    override fun invoke() {
        onPostLikeClicked(
            postValue,
        )
    }
}
