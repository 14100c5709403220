/*
 * Supplies the pager with a lambda that returns the post's current page count.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal fun PortraitPagerCount(
    post: PostDetailValue
) : () -> Int = { post.pages.size }
