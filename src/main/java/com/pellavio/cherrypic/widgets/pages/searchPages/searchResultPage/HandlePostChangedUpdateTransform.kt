/*
 * Maps a post to the value that applyChanges returns for the stored post changes. It serves as the
 * update step of a list update.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class HandlePostChangedUpdateTransform(private val changes: PostChangesValue) :
    (PostValue) -> PostValue {
    override fun invoke(it: PostValue): PostValue =
        it.applyChanges(changes)
}
