/*
 * Sends a bitmap as a reply under parentComment through PostViewModel, using the same canvas
 * folder check as top-level image comments. Its completion callback closes the reply editor,
 * deletes the folder and refreshes the reply list.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.getCanvasFolder
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.utils.pair.SaveablePairBoolean

suspend fun addSubcommentImage(
    canvasType: CanvasType.Comment,
    context: Context,
    parentComment: CommentValue,
    viewModel: PostViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    subcommentInsertViewVisibility: MutableState<SaveablePairBoolean<CommentValue>?>,
    refreshSubComment: () -> Unit,
    bitmap: Bitmap,
    isMine: Boolean,
): Boolean {
    // A null folder skips the request and returns false; otherwise true is returned right away,
    // before the callback runs.
    return getCanvasFolder(canvasType, context)?.let { folder ->
        viewModel.addSubImageCommentByParentComment(
            image = bitmap,
            imageRatio = 2f,
            usedSticker = isMine,
            parentCommentId = parentComment.commentId,
            onError = onError,
            onDisconnected = onDisconnected
        ) {
            subcommentInsertViewVisibility.value = null
            folder.deleteRecursively()
            // The refresh comes last, after the reply editor state is cleared and the folder is
            // gone.
            refreshSubComment()
        }
        true
    } ?: false
}
