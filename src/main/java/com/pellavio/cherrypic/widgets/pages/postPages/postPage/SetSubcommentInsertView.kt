/*
 * A callable that opens the reply editor for parentComment. It first clears any earlier target,
 * then stores a SaveablePairBoolean that holds true and that comment.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

class SetSubcommentInsertView(
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
    private val parentComment: CommentValue,
) : () -> Unit {
    override fun invoke() {
        subcommentInsertViewVisibility.value = null
        subcommentInsertViewVisibility.value = SaveablePairBoolean(true, parentComment)
    }
}
