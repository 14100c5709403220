/*
 * Wraps a preview File as a no-argument function that returns it on every call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import java.io.File

private class LayerToolPreviewPath(private val previewPath: File) : () -> File? {
    override fun invoke(): File? {
        return previewPath
    }
}
