/*
 * Predicate that is true only when a post's `userId` equals the given id and its product is a
 * `FollowerOnlyProduct`.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.FollowerOnlyProduct

internal class FollowerOnlyPostOfUser(private val userId: Long): (PostValue) -> Boolean {
    override fun invoke(post: PostValue): Boolean =
        post.userId == userId && post.product is FollowerOnlyProduct
}
