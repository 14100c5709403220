/*
 * Factory that creates a new mutable float state seeded with the point's y value, read at each
 * call.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

class PartyUploadYStateAt(private val position: PointF) : () -> MutableFloatState {
    override fun invoke(): MutableFloatState = mutableFloatStateOf(position.y)
}
