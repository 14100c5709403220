/*
 * Implements the category callback by delegating to a setCategory reference bound once, at
 * construction, to this postViewModel.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

internal class SetPostCategoryReference(
    private val postViewModel: MyPostViewModel
) : (ECategoryMyPagePost) -> Unit by postViewModel::setCategory
