/*
 * Turns image data into Base64 text. A file's raw bytes are encoded unchanged, while a bitmap is
 * first recompressed as JPEG at quality 15, so its output is lossy.
 */
package com.pellavio.cherrypic.utils.string.base64

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

fun File.imageFileToBase64(): String {
    val inputStream = this.inputStream()
    val byteArray = inputStream.readBytes()
    // Base64.DEFAULT inserts line breaks into the encoded text.
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

fun Bitmap.imageBitmapToBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 15, byteArrayOutputStream)
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
}

@JvmName("imageFileToBase64Of")
fun imageFileToBase64(file: File): String = file.imageFileToBase64()
