/*
 * Maps a post to the value that applyChanges returns for the stored user changes, so user updates
 * can be applied to posts.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class HandleUserChangedPostUpdate(private val changes: UserChangesValue) :
    (PostValue) -> PostValue {
    override fun invoke(it: PostValue): PostValue =
        it.applyChanges(changes)
}
