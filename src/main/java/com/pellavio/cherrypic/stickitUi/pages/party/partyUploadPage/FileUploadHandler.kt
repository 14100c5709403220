package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import java.io.File

/**
 * Receives a picked file and its id, and turns it into a work according to the current page mode.
 */
class FileUploadHandler(private val viewModel: PartyUploadViewModel) : (File, Long) -> Unit {
    override fun invoke(file: File, id: Long) {
        val mode = viewModel.pageMode.value
        when (mode) {
            PartyUploadPageMode.Default -> {
                try {
                    viewModel.addWork(AddStickerWork(file, id))
                } catch (e: Exception) {
                    // A work that fails to be created is dropped
                }
            }
            PartyUploadPageMode.Background -> {
                try {
                    viewModel.addWork(ChangeBackgroundWork(file))
                } catch (e: Exception) {
                    // A work that fails to be created is dropped
                }
            }
            else -> {}
        }
        // The popup closes in every mode, even when no work was added.
        viewModel.popupMode.value = null
    }
}
