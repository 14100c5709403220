/*
 * Forwards a chosen post category to the view model, so it can be passed where a plain function is
 * expected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost

class SetPostCategoryLambda(private val viewModel: UserPageViewModel) : Function1<ECategoryUserPagePost, Unit> {
    override fun invoke(it: ECategoryUserPagePost) {
        viewModel.setPostCategory(it)
    }
}
