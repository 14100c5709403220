/*
 * Resets both the comment insert view and the subcomment insert view to null, a third state for
 * these nullable flags that is distinct from true and false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

class CommentInsertClearAction(
    private val commentInsertViewVisibility: MutableState<Boolean?>,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
) : () -> Unit {
    override fun invoke() {
        commentInsertViewVisibility.value = null
        subcommentInsertViewVisibility.value = null
    }
}
