/*
 * Wraps the repository's saveMergeStickerLayerDialogStopShowing call as a parameterless callback,
 * adding no logic of its own.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

internal class SaveMergeStickerLayerDialogStopShowing(
    private val repository: CanvasSettingRepository,
): () -> Unit {
    override fun invoke() {
        repository.saveMergeStickerLayerDialogStopShowing()
    }
}
