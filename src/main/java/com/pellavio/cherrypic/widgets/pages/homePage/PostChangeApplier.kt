/*
 * Maps a post to a copy with the held change set applied, and serves as the update step in
 * handlePostChanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

class PostChangeApplier(private val changes: PostChangesValue) : (PostValue) -> PostValue {
    override fun invoke(p: PostValue) = p.applyChanges(changes)
}
