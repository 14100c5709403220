/*
 * Fills the given Bundle with the post id under "postId" and the tag array under "tag"; it adds no
 * other keys.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.os.Bundle

internal class PostIdTagLogger(
    private val initialPostId: Long,
    private val tagList: Array<String>,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putLong("postId", initialPostId)
        bundle.putStringArray("tag", tagList)
    }
}
