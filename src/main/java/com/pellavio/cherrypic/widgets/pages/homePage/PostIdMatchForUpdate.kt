/*
 * Matches posts with the held id, and picks the entries to update in handlePostChanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

class PostIdMatchForUpdate(private val postId: Long) : (PostValue) -> Boolean {
    override fun invoke(p: PostValue) = p.postId == postId
}
