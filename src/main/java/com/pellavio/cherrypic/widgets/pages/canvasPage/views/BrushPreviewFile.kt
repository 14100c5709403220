/*
 * Builds the preview File as the child named brush.preview inside Brush.getBrushesPath; it does
 * not check that the file exists.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context

import java.io.File

class BrushPreviewFile(private val context: Context, private val brush: Brush) : () -> File {
    override fun invoke(): File {
        return File(Brush.getBrushesPath(context), brush.preview)
    }
}
