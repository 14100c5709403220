/*
 * Builds a page-count provider that reads the post's page total afresh on every call.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal fun PhonePagerCount(
    post: PostDetailValue
) : () -> Int = { post.pages.size }
