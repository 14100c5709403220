/*
 * Copies the bytes behind a picked Uri into a new file named by a random UUID under the view
 * model's paper path, then registers that file with the view model as an ImportWork.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.content.Context
import android.net.Uri
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ImportWork
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

internal class CheckUriLambda(
    private val context: Context,
    private val toast: (String) -> Unit,
    private val failImportWarning: String,
    private val canvasViewModel: CanvasViewModel,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        try {
            context.contentResolver.openInputStream(uri).use { inputStream ->
                val importFile = File(
                    canvasViewModel.paperPath,
                    UUID.randomUUID().toString()
                )
                // A null stream is turned into an exception so it ends in the same toast as a
                // failed copy.
                inputStream?.let {
                    FileOutputStream(importFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                } ?: throw Exception("no input stream")
                // This runs only after the copy has finished and the output stream is closed, so
                // the work gets a complete file.
                canvasViewModel.addWork(ImportWork(importFile, null))
            }
        } catch (e: Exception) {
            toast(failImportWarning)
        }
    }
}
