/*
 * Wraps a set of post changes as a function, so each post passed in comes back with applyChanges
 * applied to it.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class ApplyPostChanges(private val changes: PostChangesValue) : (PostValue) -> PostValue {
    override fun invoke(post: PostValue): PostValue = applyChanges(post, changes)
}
