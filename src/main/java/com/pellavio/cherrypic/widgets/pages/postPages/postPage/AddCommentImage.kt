/*
 * Sends a bitmap as a top-level image comment through PostViewModel, but only when getCanvasFolder
 * finds a folder for the canvas type. Its completion callback shows the comment list, clears the
 * insert view and deletes that folder.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.getCanvasFolder

suspend fun addCommentImage(
    canvasType: CanvasType.Comment,
    context: Context,
    viewModel: PostViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    commentListViewVisibility: MutableState<Boolean?>,
    commentInsertViewVisibility: MutableState<Boolean?>,
    bitmap: Bitmap,
    isMine: Boolean,
): Boolean {
    // Returns true once the request is passed on, and false when there is no folder; true does not
    // report whether the upload later succeeds.
    return getCanvasFolder(canvasType, context)?.let { folder ->
        viewModel.addImageComment(
            image = bitmap,
            imageRatio = 2f,
            usedSticker = isMine,
            onError = onError,
            onDisconnected = onDisconnected
        ) {
            commentListViewVisibility.value = true
            commentInsertViewVisibility.value = null

            folder.deleteRecursively()
        }
        true
    } ?: false
}
