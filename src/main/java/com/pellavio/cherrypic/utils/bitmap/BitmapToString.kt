package com.pellavio.cherrypic.utils.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Bitmaps as Base64 PNG text, the form images take in a direct message draft or payload.
 */
object BitmapToString {
    fun BitMapToString(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }

    /** Throws IllegalArgumentException when the text is not a Base64 image. */
    fun StringToBitMap(encoded: String): Bitmap {
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IllegalArgumentException("not an encoded image")
    }
}
