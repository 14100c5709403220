/*
 * Deletes the canvas folder and everything under it, then passes false to the cover canvas
 * callback, whether or not the deletion succeeded.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import java.io.File

import kotlin.io.deleteRecursively

class DeleteCoverCanvasAction(
    private val canvasFolder: File,
    private val showCoverCanvas: (Boolean)->Unit
) : () -> Unit {
    override fun invoke() {
        canvasFolder.deleteRecursively()
        showCoverCanvas(false)
    }
}
