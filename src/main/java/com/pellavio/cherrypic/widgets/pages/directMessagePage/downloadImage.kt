/*
 * Saves each item in the array to the shared Pictures collection as a full-quality PNG and reports
 * how many were saved. For each item, loadBitmap runs on the IO dispatcher, a MediaStore row is
 * inserted and the PNG is written into it, and then IS_PENDING is set to 0. The count goes to
 * reportSaved, or an IOException goes to reportNoSpace, both on the main dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import java.io.IOException
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DirectMessageViewModel.downloadImage(
    any: Array<Any>,
    onSuccess: (Int) -> Unit,
    onENOSPC: () -> Unit
) {
    // One UUID is made per call, so every image saved in the same call gets the same display name.
    val uuid: UUID = UUID.randomUUID()
    var imageCount = 0
    try {
        for (image in any) {
            // loadBitmap blocks until Glide finishes, so it runs on the IO dispatcher.
            val bitmap = withContext(Dispatchers.IO) {
                loadBitmap(image)
            }

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "message$uuid.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures")
            }

            val contentResolver = application.contentResolver
            var uri: Uri? = null
            uri = contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            uri?.let { uri ->
                contentResolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            }

            contentValues.clear()
            contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0)
            if (uri != null) {
                contentResolver.update(uri, contentValues, null, null)
                // Only rows whose insert returned a uri are counted: with three images and one
                // null insert, onSuccess gets 2.
                imageCount++
            }
        }
        withContext(Dispatchers.Main) {
            reportSaved(imageCount, onSuccess)
        }
    } catch (ex: IOException) {
        // Any write failure is reported as a lack of storage space
        withContext(Dispatchers.Main) {
            reportNoSpace(onENOSPC)
        }
    }
}
