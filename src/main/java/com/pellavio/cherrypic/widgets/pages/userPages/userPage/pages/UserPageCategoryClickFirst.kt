/*
 * A no-argument click callback: each invoke hands its stored category to the setter it was built
 * with.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost

internal class UserPageCategoryClickFirst(
    private val setPostCategory: (ECategoryUserPagePost) -> Unit,
    private val category: ECategoryUserPagePost,
) : () -> Unit {
    override fun invoke() {
        setPostCategory.invoke(category)
    }
}
