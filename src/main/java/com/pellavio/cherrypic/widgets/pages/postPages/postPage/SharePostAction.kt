/*
 * Shares the current post through shareApplink, with a string-resource title and a "post/<postId>"
 * path.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.web.shareApplink

class SharePostAction(
    private val viewModel: PostViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no post is loaded, since the share runs only inside let on a non-null
        // post.
        viewModel.currentPost.value?.let {
            context.shareApplink(
                R.string.post_page_share_post_title,
                "post/${it.postId}"
            )
        }
    }

}
