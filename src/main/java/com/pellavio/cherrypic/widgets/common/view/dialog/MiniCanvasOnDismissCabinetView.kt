/*
 * Handles the cabinet view's dismiss result. A null result closes the cabinet. A file and item
 * pair is instead copied into the canvas paper path and added as an ImportWork.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ImportWork
import java.io.File
import java.util.UUID

class MiniCanvasOnDismissCabinetView(
    private val canvasViewModel: CanvasViewModel
) : (Pair<File, ItemInfo>?) -> Unit {
    override fun invoke(p1: Pair<File, ItemInfo>?) {
        if (p1 == null) {
            canvasViewModel.openCabinet.value = false
            return
        }

        val (file, item) = p1
        // The random UUID name keeps the copy from colliding with an existing file, since copyTo
        // without overwrite throws when the target already exists.
        val new = File(canvasViewModel.paperPath, UUID.randomUUID().toString())
        file.copyTo(new)
        canvasViewModel.addWork(ImportWork(new, item))
    }
}
