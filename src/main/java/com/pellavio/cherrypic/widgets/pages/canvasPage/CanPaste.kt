/*
 * Reports whether the system clipboard's primary clip looks pasteable as an image.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.content.ClipboardManager
import android.content.Context

class CanPaste(
    private val context: Context
) {
    operator fun invoke():Boolean{
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val description = clipboardManager.primaryClipDescription

        // Only the first MIME type counts, and a missing or empty clip description yields false.
        return if (description != null && description.mimeTypeCount > 0) {
            description.getMimeType(0).startsWith("image")
        } else {
            false
        }
    }
}
