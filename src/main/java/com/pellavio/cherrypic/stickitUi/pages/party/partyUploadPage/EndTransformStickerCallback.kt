/*
 * Each call queues a new EndTransformStickerWork on the view model, whatever the page mode.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage


internal class EndTransformStickerCallback(
    private val viewModel: PartyUploadViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.addWork(EndTransformStickerWork())
    }
}
