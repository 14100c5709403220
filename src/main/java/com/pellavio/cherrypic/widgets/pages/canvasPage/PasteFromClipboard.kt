/*
 * Copies the first clipboard item into a new file under the view model's paperPath and queues it
 * as an ImportWork. Nothing happens unless canPaste returns true, the primary clip is non-null and
 * it holds at least one item. The item's URI is opened read-only through the content resolver. Its
 * bytes are written to a file named by a random UUID, then the work is added and a "tool_paste"
 * event is tracked. A FileNotFoundException from opening the URI calls onClipboardUriNoFileError.
 * Any exception during the copy is swallowed, so no work is added.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.content.ClipboardManager
import android.content.Context
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ImportWork
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.UUID

internal class PasteFromClipboard(
    private val canPaste: () -> Boolean,
    private val context: Context,
    private val onClipboardUriNoFileError: () -> Unit,
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        if (canPaste()) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            clipboardManager.primaryClip?.let {
                if (it.itemCount > 0) {
                    try {
                        context.contentResolver.openFileDescriptor(it.getItemAt(0).uri, "r")
                            ?.let { fd ->
                                with (canvasViewModel) {
                                    try {
                                        // The buffer is sized from statSize and filled by one read
                                        // call. If statSize is -1, the negative size throws, and
                                        // the catch below ends the copy.
                                        val byte = ByteArray(fd.statSize.toInt())
                                        val inputStream = FileInputStream(fd.fileDescriptor)
                                        inputStream.read(byte)

                                        val file = File(paperPath, UUID.randomUUID().toString())
                                        file.writeBytes(byte)

                                        addWork(work = ImportWork(file, null))
                                        val logger = amplitude
                                        logger.track("tool_paste")
                                    } catch (e: Exception) {
                                    }
                                    // This runs after the inner try whether or not the copy
                                    // succeeded, because that catch absorbs every Exception.
                                    fd.close()
                                }
                            }
                    } catch (e: FileNotFoundException) {
                        onClipboardUriNoFileError()
                    }
                }
            }
        }
    }
}
