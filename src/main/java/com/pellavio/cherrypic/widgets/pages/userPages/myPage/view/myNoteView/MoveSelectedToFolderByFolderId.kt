/*
 * Moves each selected grid note's directory into a target folder's directory, then clears the
 * selection and reloads the grid. The selection is read and cleared on the main dispatcher, while
 * copying and deleting run in the caller's context.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun moveSelectedToFolderByFolderId(
    folderId: Long?,
    model: MyNoteViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
) {
    // A null id, an id missing from the folder list, or a null folder code all fall back to the
    // root folder.
    val targetRoot = folderId
        ?.let { targetFolderId ->
            model._folderList.firstOrNull { it.folderId == targetFolderId }
                ?.folderCode
                ?.let { File(model.rootFolder, it) }
        }
        ?: model.rootFolder

    withContext(Dispatchers.Main) { model.gridItemList.filter { model._selectedItemList.contains(it.noteId) } }
        .onEach { value ->
            val target = File(targetRoot, value.noteFolder.name)
            // Skips a note that is already in the target, since deleting the source would remove
            // the only copy.
            if (target.canonicalFile == value.noteFolder.canonicalFile) return@onEach
            value.noteFolder.copyRecursively(
                target = target,
                overwrite = true
            )
            // By default copyRecursively throws when it fails, so this line runs only after a full
            // copy.
            value.noteFolder.deleteRecursively()
        }

    delay(200)

    withContext(Dispatchers.Main) {
        model._selectedItemList.clear()
    }

    model.initLoadGrid(onError, onDisconnected)
}
