/*
 * Creates a new nullable Compose state holding a SaveablePairBoolean of CommentValue. It starts as
 * null, and each call returns its own, unshared state.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

object SubcommentInsertViewVisibility : () -> MutableState<SaveablePairBoolean<CommentValue>?> {
    override fun invoke() = mutableStateOf<SaveablePairBoolean<CommentValue>?>(null)
}
