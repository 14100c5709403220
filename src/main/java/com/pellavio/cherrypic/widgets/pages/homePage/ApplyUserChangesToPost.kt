/*
 * Wraps user changes as a function that returns each given post after applyChanges merges those
 * user changes into it.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class ApplyUserChangesToPost(private val changes: UserChangesValue) : (PostValue) -> PostValue {
    override fun invoke(post: PostValue): PostValue = applyChanges(post, changes)
}
