/*
 * Matches a post only when it belongs to the given user and its product is a FollowerOnlyProduct;
 * both must hold.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.FollowerOnlyProduct

class UserFollowerOnlyPredicate(private val userId: Long) : (PostValue) -> Boolean {
    override fun invoke(p: PostValue) =
        p.userId == userId && p.product is FollowerOnlyProduct
}
