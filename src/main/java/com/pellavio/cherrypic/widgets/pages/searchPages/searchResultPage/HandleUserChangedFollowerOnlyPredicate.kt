/*
 * Returns true only for posts that belong to the given user and whose product is a
 * FollowerOnlyProduct. Both conditions must hold.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.FollowerOnlyProduct

internal class HandleUserChangedFollowerOnlyPredicate(private val userId: Long) : (PostValue) -> Boolean {
    override fun invoke(it: PostValue) =
        it.userId == userId && it.product is FollowerOnlyProduct
}
