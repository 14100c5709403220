/*
 * Predicate that selects posts by author id that also carry a FollowerOnlyProduct.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.FollowerOnlyProduct

// Matches the given user's follower-only posts.
internal class UserPostMatcher(private val userId: Long) : (PostValue) -> Boolean {
    /**
     * Both tests must hold, so a post by this user with any other product type returns false.
     */
    override fun invoke(post: PostValue): Boolean =
        post.userId == userId && post.product is FollowerOnlyProduct
}
