/*
 * Wraps the repository's saveRegisterLassoDialogStopShowing call as a parameterless callback, with
 * no other logic.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

internal class SaveRegisterLassoDialogStopShowing(
    private val repository: CanvasSettingRepository,
): () -> Unit {
    override fun invoke() {
        repository.saveRegisterLassoDialogStopShowing()
    }
}
