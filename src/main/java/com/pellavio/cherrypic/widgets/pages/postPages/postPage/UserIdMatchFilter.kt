/*
 * A predicate matching post details whose userId equals the given id; a null userId never matches.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

class UserIdMatchFilter(
    private val userId: Long,
) : (PostDetailValue) -> Boolean {
    override fun invoke(it: PostDetailValue) = it.userId?.let { v -> v == userId } ?: false
}
