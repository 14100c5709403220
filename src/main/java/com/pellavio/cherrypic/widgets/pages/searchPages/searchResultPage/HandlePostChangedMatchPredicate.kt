/*
 * Returns true for posts whose id equals the given id, which selects them for updating.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class HandlePostChangedMatchPredicate(private val postId: Long) :
    (PostValue) -> Boolean {
    override fun invoke(it: PostValue): Boolean =
        it.postId == postId
}
