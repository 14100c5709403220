/*
 * Copies a picked content Uri into the party folder as image.png and queues work for it. Default
 * mode adds a sticker, Background mode changes the background, and Draw adds nothing. A failed
 * copy or work creation is swallowed.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.net.Uri
import java.io.File
import java.io.FileOutputStream

class UriUploadHandler(private val viewModel: PartyUploadViewModel) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        viewModel.appContext.contentResolver.openInputStream(uri)?.use { ins ->
            val file = File(viewModel.getPartyPath(), "image.png")
            when (viewModel.pageMode.value) {
                PartyUploadPageMode.Default -> {
                    try {
                        FileOutputStream(file).use { outs -> ins.copyTo(outs) }
                        viewModel.addWork(AddStickerWork(file, null))
                    } catch (e: Exception) {
                        // A failed copy or work creation is dropped
                    }
                }
                PartyUploadPageMode.Background -> {
                    try {
                        FileOutputStream(file).use { outs -> ins.copyTo(outs) }
                        viewModel.addWork(ChangeBackgroundWork(file))
                    } catch (e: Exception) {
                        // A failed copy or work creation is dropped
                    }
                }
                else -> {}
            }
        }
        // The popup closes even when the stream could not be opened or the copy failed.
        viewModel.popupMode.value = null
    }
}
