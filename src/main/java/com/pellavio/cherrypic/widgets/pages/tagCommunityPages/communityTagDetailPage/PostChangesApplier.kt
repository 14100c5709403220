/*
 * Wraps a PostChangesValue as a (PostValue) -> PostValue function that returns applyChanges(post,
 * changes) for each post it is given.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class PostChangesApplier(private val changes: PostChangesValue) : (PostValue) -> PostValue {
    override fun invoke(post: PostValue): PostValue = applyChanges(post, changes)
}
