/*
 * Records a chosen reply parent, or clears the reply input when the choice is null; on null the
 * parent setter is not called at all.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

internal class SubcommentParentSelectedFalse(
    private val setParentComment: (CommentValue) -> Unit,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
) : (CommentValue?) -> Unit {
    override fun invoke(value: CommentValue?) {
        if (value == null) {
            subcommentInsertViewVisibility.value = null
        } else {
            setParentComment(value)
            // Choosing comment c stores SaveablePairBoolean(false, c); the True variants put true
            // in the same first slot.
            subcommentInsertViewVisibility.value = SaveablePairBoolean(first = false, second = value)
        }
    }
}
