/*
 * Gives a post's page count as a no-argument Int function; a post with no pages returns 0.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class FollowingPostItemTabletPageCount(
    private val postValue: PostValue,
) : () -> Int {
    override fun invoke(): Int = postValue.pages.size
}
