/*
 * Handles picking or clearing a reply parent. Null only nulls the reply-input state, while a
 * comment is passed to the setter first.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

internal class SubcommentParentSelectedFalseReply(
    private val setParentComment: (CommentValue) -> Unit,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
) : (CommentValue?) -> Unit {
    override fun invoke(value: CommentValue?) {
        if (value == null) {
            subcommentInsertViewVisibility.value = null
        } else {
            setParentComment(value)
            // Picking comment c leaves SaveablePairBoolean(first = false, second = c) in the
            // state, after the setter has received c.
            subcommentInsertViewVisibility.value = SaveablePairBoolean(first = false, second = value)
        }
    }
}
