/*
 * A callable that closes both the comment editor and the reply editor by nulling their shared
 * visibility states, so it can be passed wherever a plain () -> Unit is expected.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

class ClearCommentAndSubcommentViews(
    private val commentInsertViewVisibility: MutableState<Boolean?>,
    private val subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
) : () -> Unit {
    override fun invoke() {
        commentInsertViewVisibility.value = null
        subcommentInsertViewVisibility.value = null
    }
}
