/*
 * Reacts to a reply-parent choice. A cleared choice nulls the input state and skips the setter,
 * while a real comment updates both.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

internal class SubcommentParentSelectedTrue(
    private val setParentComment: (CommentValue) -> Unit,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
) : (CommentValue?) -> Unit {
    override fun invoke(value: CommentValue?) {
        if (value == null) {
            subcommentInsertViewVisibility.value = null
        } else {
            setParentComment(value)
            // Choosing comment c stores SaveablePairBoolean(true, c), after the parent setter has
            // already received c.
            subcommentInsertViewVisibility.value = SaveablePairBoolean(first = true, second = value)
        }
    }
}
