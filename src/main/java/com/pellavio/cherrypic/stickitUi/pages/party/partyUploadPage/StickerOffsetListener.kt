/*
 * Sets the two float states directly to an offset's x and y, which places the sticker at an
 * absolute position. MoveStickerHandler, by contrast, adds deltas to its states.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class StickerOffsetListener(
    private val xDelegate: MutableFloatState,
    private val yDelegate: MutableFloatState,
) : Lambda<Unit>(1),
    Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        xDelegate.floatValue = offset.x
        yDelegate.floatValue = offset.y
    }
}
