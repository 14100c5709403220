/*
 * A reusable mapper that returns a post detail with the held user changes applied, usable wherever
 * a PostDetailValue transform is expected.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

class UserChangeApplier(
    private val changes: UserChangesValue,
) : (PostDetailValue) -> PostDetailValue {
    override fun invoke(it: PostDetailValue) = applyChanges(it, changes)
}
