/*
 * Fills a Bundle with three fields: a fixed where value, the post's id, and the view model's
 * following tags.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.os.Bundle
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

class AddLikeLogger(
    private val post: PostDetailValue,
    private val viewModel: PostViewModel
) : (Bundle) -> Unit {
    override operator fun invoke(bundle: Bundle) {
        bundle.putString("where", "post_page")
        bundle.putLong("postId", post.postId)
        // The tag collection is turned into a new array because Bundle stores string arrays, not
        // lists.
        bundle.putStringArray(
            "user_taglist",
            viewModel.userDefault.followingTagsForAmplitude.toTypedArray()
        )
    }
}
