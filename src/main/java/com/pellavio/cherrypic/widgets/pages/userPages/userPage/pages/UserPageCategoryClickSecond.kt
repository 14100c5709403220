/*
 * Holds a category setter and one category; invoking it as a plain () -> Unit callback applies
 * that category.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost

internal class UserPageCategoryClickSecond(
    private val setPostCategory: (ECategoryUserPagePost) -> Unit,
    private val category: ECategoryUserPagePost,
) : () -> Unit {
    override fun invoke() {
        setPostCategory.invoke(category)
    }
}
