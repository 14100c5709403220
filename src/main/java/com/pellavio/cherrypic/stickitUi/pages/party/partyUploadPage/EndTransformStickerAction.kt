/*
 * Each call queues a new EndTransformStickerWork on the view model, with no mode or idle check.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage


internal class EndTransformStickerAction(
    private val viewModel: PartyUploadViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.addWork(EndTransformStickerWork())
    }
}
