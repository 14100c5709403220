/*
 * Fills a Bundle with the where string, the post's id and the view model's following tags, each
 * under a fixed key.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import android.os.Bundle

import com.pellavio.cherrypic.models.vo.post.PostValue

class AddLikeLogParams(
    private val where: String,
    private val post: PostValue,
    private val viewModel: NewHomeViewModel
) : (Bundle) -> Unit {
    override fun invoke(params: Bundle) {
        params.putString("where", where)
        params.putLong("postId", post.postId)
        // The tags are read when invoke runs, not when this object is built.
        params.putStringArray(
            "user_taglist", viewModel.userDefault.followingTagsForAmplitude.toTypedArray()
        )
    }
}
