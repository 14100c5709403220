/*
 * Wraps the repository's saveRegisterLayerDialogStopShowing call as a parameterless callback,
 * adding nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

internal class SaveRegisterLayerDialogStopShowing(
    private val repository: CanvasSettingRepository,
): () -> Unit {
    override fun invoke() {
        repository.saveRegisterLayerDialogStopShowing()
    }
}
