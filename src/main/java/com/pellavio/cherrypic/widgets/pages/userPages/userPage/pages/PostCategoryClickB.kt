/*
 * Pairs a setter with one fixed post category; each invocation passes that same category to the
 * setter.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost

private class PostCategoryClickB(
    private val setPostCategory: (ECategoryUserPagePost) -> Unit,
    private val category: ECategoryUserPagePost
) : () -> Unit {
    override fun invoke() {
        setPostCategory(category)
    }
}
