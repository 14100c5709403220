/*
 * Maps a post to the result of applying the held user change set, so it can update each post in a
 * list.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

class UserChangeApplier(private val changes: UserChangesValue) : (PostValue) -> PostValue {
    override fun invoke(p: PostValue) = p.applyChanges(changes)
}
