/*
 * Writes the bitmap into this file as JPEG at quality 100, replacing any earlier contents, and
 * returns compress's result; use closes the stream even when compress throws.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

suspend fun File.saveCoverBitmap(coverImageFile: Bitmap): Boolean =
    FileOutputStream(this).use { out ->
        coverImageFile.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            out
        )
    }
