/*
 * A callable that nulls both editor visibility states, not only the reply one, so the comment
 * editor also closes when it runs.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

class ClearSubcommentInsertViews(
    private val commentInsertViewVisibility: MutableState<Boolean?>,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
) : () -> Unit {
    override fun invoke() {
        commentInsertViewVisibility.value = null
        subcommentInsertViewVisibility.value = null
    }
}
