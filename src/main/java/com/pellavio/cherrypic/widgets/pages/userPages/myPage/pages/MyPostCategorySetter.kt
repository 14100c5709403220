/*
 * Forwards a chosen post category to MyPostViewModel.setCategory, so the view model can be passed
 * wherever a plain (ECategoryMyPagePost) -> Unit callback is expected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

private class MyPostCategorySetter(
    private val postViewModel: MyPostViewModel,
) : Function1<ECategoryMyPagePost, Unit> {
    override fun invoke(p1: ECategoryMyPagePost) {
        postViewModel.setCategory(p1)
    }
}
