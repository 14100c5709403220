/*
 * Handles the cabinet view's result: a null result only closes the cabinet, while a file pair is
 * copied into the paper directory and queued as an import work with its optional item info,
 * leaving openCabinet unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ImportWork
import java.io.File
import java.util.UUID

class OnDismissCabinetView(
    private val canvasViewModel: CanvasViewModel,
) : (Pair<File, ItemInfo?>?) -> Unit {
    override fun invoke(p1: Pair<File, ItemInfo?>?) {
        if (p1 == null) {
            canvasViewModel.openCabinet.value = false
        } else {
            // Copy the chosen file into the paper directory under a fresh name before importing it
            val importedFile = File(canvasViewModel.paperPath, UUID.randomUUID().toString())

            // copyTo throws if the target already exists, so the random UUID name keeps the copy
            // from clashing with existing files.
            p1.first.copyTo(importedFile)
            canvasViewModel.addWork(
                ImportWork(
                    importedFile,
                    p1.second,
                ),
            )
        }
    }
}
