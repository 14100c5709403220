package com.pellavio.cherrypic.utils.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

/** The authority of the app's FileProvider (AndroidManifest.xml). */
private const val FILE_PROVIDER_AUTHORITY = "com.pellavio.cherrypic.provider"

private const val WEBP_QUALITY = 80

/**
 * Writes the bitmap as a WebP file named [name].webp in the cache folder, for upload.
 */
fun convertBitmapToWebp(context: Context, name: String, bitmap: Bitmap): File {
    val file = File(context.cacheDir, "$name.webp")
    @Suppress("DEPRECATION")
    val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY
    else Bitmap.CompressFormat.WEBP
    file.outputStream().use { bitmap.compress(format, WEBP_QUALITY, it) }
    return file
}

@JvmName("convertBitmapToWebpOf")
fun Context.convertBitmapToWebp(name: String, bitmap: Bitmap): File = convertBitmapToWebp(this, name, bitmap)

/**
 * Decodes an image file and writes it again as WebP (see convertBitmapToWebp); throws IOException
 * when the file is no image.
 */
fun convertImageFileToWebp(context: Context, name: String, imageFile: File): File {
    val bitmap = BitmapFactory.decodeFile(imageFile.path) ?: throw IOException("not an image: $imageFile")
    return convertBitmapToWebp(context, name, bitmap)
}

/**
 * Writes the bitmap as PNG into [file] and returns a content Uri for it that other apps may read
 * (the keyboard hands stickers on this way).
 */
fun convertBitmapToContentUri(context: Context, file: File, bitmap: Bitmap): Uri {
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
}
