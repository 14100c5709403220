package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class EndTransformStickerCallback(
    private val viewModel: PartyUploadViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Adds the same EndTransformStickerWork as EndTransformStickerAction.
     */
    override fun invoke() {
        viewModel.addWork(EndTransformStickerWork())
    }
}
