/*
 * Fills an analytics Bundle for a like on a post with three entries: the fixed location "grid",
 * the post id and the tags the user follows.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import android.os.Bundle

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class AddLikeLogParams(
    private val post: PostValue,
    private val viewModel: SearchResultViewModel
) : (Bundle) -> Unit {
    override fun invoke(params: Bundle) {
        params.putString("where", "grid")
        params.putLong("postId", post.postId)
        // Converts the following-tags collection with toTypedArray because putStringArray takes an
        // array, not a list.
        params.putStringArray(
            "user_taglist",
            viewModel.userDefault.followingTagsForAmplitude.toTypedArray()
        )
    }
}
