/*
 * Turns a sticker image URL into a content Uri by loading a bitmap with Glide and handing it to
 * convertBitmapToContentUri. The file is a per-item PNG in a "sticker" cache subdirectory, and any
 * exception yields null.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.content.Context
import android.net.Uri
import com.pellavio.cherrypic.utils.bitmap.convertBitmapToContentUri
import com.bumptech.glide.Glide
import java.io.File

private class StickerUriLoader(private val context: Context) {
    suspend operator fun invoke (imageUrl: String, itemId: Long): Uri? {
        return try {
            val cacheDir = context.cacheDir
            val dir = File(cacheDir, "sticker")
            if (!dir.exists()) {
                dir.mkdir()
            }

            // The name is built from the item id, so item 42 maps to sticker_42.png every time.
            val file = File(dir, "sticker_$itemId.png")
            // submit().get() blocks the calling thread until the bitmap is loaded.
            val bitmap =
                Glide.with(context)
                    .asBitmap()
                    .load(
                        imageUrl
                    )
                    .submit()
                    .get()
            convertBitmapToContentUri(context, file, bitmap)
        } catch (e: Exception) {
            null
        }
    }
}
