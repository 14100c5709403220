/*
 * Adapts MyPostViewModel.setCategory into an (ECategoryMyPagePost) -> Unit callback, so each call
 * forwards the chosen category to that view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

internal class MyPostCategoryReference(private val viewModel: MyPostViewModel) : (ECategoryMyPagePost) -> Unit {
    override fun invoke(category: ECategoryMyPagePost) = viewModel.setCategory(category)
}
