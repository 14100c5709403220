/*
 * A callable that closes the reply editor and then runs refreshSubComment, in that order, so the
 * refresh follows the state change.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

class ClearSubcommentAndRefresh(
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
    private val refreshSubComment: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        subcommentInsertViewVisibility.value = null
        refreshSubComment()
    }
}
