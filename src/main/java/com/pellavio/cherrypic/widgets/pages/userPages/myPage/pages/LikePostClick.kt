/*
 * Handles a click on a liked post by looking up its PostQuery from the like view model for that
 * id, then navigating with both the id and that query.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel

class LikePostClick(
    private val navigateToPostByPostId: (Long, PostQuery) -> Unit,
    private val likeViewModel: MyLikeViewModel
) : Function1<Long, Unit> {
    override fun invoke(id: Long) {
        navigateToPostByPostId(id, likeViewModel.getPostQuery(id))
    }
}
