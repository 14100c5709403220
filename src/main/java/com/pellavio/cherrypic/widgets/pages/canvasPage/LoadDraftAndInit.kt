/*
 * Performs one-time plain-canvas setup: it returns at once when initValue is true, otherwise runs
 * CreateCanvasWork if the type's folder is missing, loads the draft from canvasPath, loads
 * followers for logged-in users, and finally calls setInit.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.folderName
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreateCanvasWork
import java.io.File

class LoadDraftAndInit(
    private val initValue: Boolean,
    private val canvasViewModel: CanvasViewModel,
    private val canvasType: CanvasType.PlainCanvas,
    private val calendarDate: String?,
    private val description: String,
    private val uploadViewModel: UploadViewModel,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val setInit:()->Unit
) {
    suspend operator fun invoke() {
        if (initValue) return

        val canvasTypePath = File(canvasViewModel.rootPath, canvasType.folderName())
        // The folder checked is rootPath joined with the canvas type's folderName, and a null
        // calendarDate is passed on as an empty string.
        if (canvasTypePath.exists().not()) {
            CreateCanvasWork(
                canvasType = canvasType,
                calendarDate = calendarDate.orEmpty(),
                description = description
            ).work(canvasViewModel)
        }
        val path = canvasViewModel.canvasPath

        uploadViewModel.loadDraft(path, onDisconnected, onError)

        if (canvasViewModel.isLogin()) {
            uploadViewModel.initLoadFollowers(
                onError,
                onDisconnected
            )
        }
        // setInit is reached only if every earlier step returns normally.
        setInit()
    }
}
