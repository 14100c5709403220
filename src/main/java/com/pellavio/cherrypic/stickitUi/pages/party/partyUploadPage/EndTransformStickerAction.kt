package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class EndTransformStickerAction(
    private val viewModel: PartyUploadViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Signals the end of a sticker transform gesture; this adds the same work as
     * EndTransformStickerCallback.
     */
    override fun invoke() {
        viewModel.addWork(EndTransformStickerWork())
    }
}
