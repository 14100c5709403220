/*
 * Sets the reply parent and opens its input with a true flag, or nulls the input state when the
 * choice is null, without calling the setter.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

internal class SubcommentParentSelectedTrueReply(
    private val setParentComment: (CommentValue) -> Unit,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
) : (CommentValue?) -> Unit {
    override fun invoke(value: CommentValue?) {
        if (value == null) {
            subcommentInsertViewVisibility.value = null
        } else {
            setParentComment(value)
            // Selecting comment c yields SaveablePairBoolean(true, c), which differs from the
            // False variants only in the first slot.
            subcommentInsertViewVisibility.value =
                SaveablePairBoolean(first = true, second = value)
        }
    }
}
