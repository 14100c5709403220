/*
 * Writes two bitmaps as quality-100 JPEGs, first the original and then the thumbnail. Each stream
 * is closed by use.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream

suspend fun writeProfileFiles(
    originalFile: File,
    thumbnailFile: File,
    originalImageFile: Bitmap,
    thumbnailImageFile: Bitmap
): Boolean {
    FileOutputStream(originalFile).use {
        originalImageFile.compress(Bitmap.CompressFormat.JPEG, 100, it)
    }
    // Returns the thumbnail compress Boolean. Stream exceptions propagate to the caller.
    return FileOutputStream(thumbnailFile).use {
        thumbnailImageFile.compress(Bitmap.CompressFormat.JPEG, 100, it)
    }
}
