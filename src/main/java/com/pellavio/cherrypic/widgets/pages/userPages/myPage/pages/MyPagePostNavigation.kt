/*
 * Turns a post id into a navigation call: it pairs the id with the query that MyPostViewModel
 * returns for it, then passes both to the supplied navigate function.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

internal class MyPagePostNavigation(
    private val navigateToPostByPostId: (Long, PostQuery) -> Unit,
    private val postViewModel: MyPostViewModel,
) : Function1<Long, Unit> {
    override fun invoke(id: Long) {
        navigateToPostByPostId.invoke(id, postViewModel.getPostQuery(id))
    }
}
