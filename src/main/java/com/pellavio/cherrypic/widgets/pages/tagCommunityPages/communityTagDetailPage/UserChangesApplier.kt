/*
 * Maps a post to the result of applying one captured set of user changes, so it can serve as a
 * transform over posts.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class UserChangesApplier(private val changes: UserChangesValue) : (PostValue) -> PostValue {
    override fun invoke(post: PostValue): PostValue =
        post.applyChanges(changes)
}
