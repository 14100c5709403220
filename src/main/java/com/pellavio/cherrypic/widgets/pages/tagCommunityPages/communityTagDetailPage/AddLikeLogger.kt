/*
 * A (Bundle) -> Unit callback that writes three entries into the given Bundle: a fixed "where"
 * value, the post's id, and the view model's followed tags as a string array.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import android.os.Bundle

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class AddLikeLogger(
    val post: PostValue,
    val model: CommunityTagDetailViewModel
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("where", "grid")
        bundle.putLong("postId", post.postId)
        bundle.putStringArray(
            "user_taglist", model.userDefault.followingTagsForAmplitude.toTypedArray()
        )
    }
}
