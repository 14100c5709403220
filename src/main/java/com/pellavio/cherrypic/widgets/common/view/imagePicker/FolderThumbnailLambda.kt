/*
 * Returns the captured folder's thumbnailUri on each call. The result is typed Uri?, so callers
 * must handle null.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

import android.net.Uri

import com.pellavio.cherrypic.models.vo.imagePicker.ImageFolderValue

internal class FolderThumbnailLambda(
    private val folder: ImageFolderValue,
) : Function0<Uri?> {
    override fun invoke(): Uri? = folder.thumbnailUri
}
