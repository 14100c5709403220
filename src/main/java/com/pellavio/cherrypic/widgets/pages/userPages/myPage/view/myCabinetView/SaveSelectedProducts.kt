/*
 * Downloads images for the selected product ids and saves each to the shared Pictures collection
 * as a PNG. The repository returns image URLs; each is fetched with loadBitmap on the IO
 * dispatcher, inserted through MediaStore, compressed into the new entry, then marked not pending.
 * Inserted URIs accumulate and are published once through the view model's download-result state,
 * with the caller's counter value.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul

import java.io.IOException
import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveSelectedProducts(
    viewModel: MyCabinetViewModel,
    downloadItemList: List<Long>,
    cherrypicOnly: Ref.IntRef,
    onError: (String) -> Unit
) {
    var contentValues: ContentValues
    val contentList = arrayListOf<Uri>()

    val response =
        viewModel.cabinetRepo.downloadItemsByProductId(
            viewModel.accessToken,
            downloadItemList
        )

    // A failed repository call reports its message on the main thread and saves nothing.
    if (response.isNotSuccessFul()) {
        withContext(Dispatchers.Main) {
            downloadSelectedProductsOnError(onError, response)
        }
        return
    }

    try {
        // Data is taken as non-null after a successful response; each URL gets a fresh random UUID
        // in its file name.
        response.data!!.forEach { url ->
            val uuid = UUID.randomUUID()
            val bitmap = withContext(Dispatchers.IO) {
                loadBitmap(viewModel, url)
            }

            contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "sticker$uuid.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            val resolver: ContentResolver = viewModel.application.contentResolver
            val imageUri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // If the insert returns null, no bytes are written and that image is not counted.
            if (imageUri != null) {
                resolver.openOutputStream(imageUri)?.use {
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        it
                    )
                }
            }
            // Clear the pending flag so the saved image becomes visible
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            if (imageUri != null) {
                resolver.update(imageUri, contentValues, null, null)
                contentList.add(imageUri)
            }
        }
        // The count is the number of inserted URIs; for example, 3 URLs with one null insert give
        // 2.
        viewModel._downloadResult.value =
            DownloadResult.Success(contentList.size, cherrypicOnly.element, contentList)
    } catch (e: IOException) {

        // Only IOException is caught; it replaces the result with a failure, and images saved
        // before it are not reported.
        viewModel._downloadResult.value = DownloadResult.Fail("lowStorage")
    }
}
