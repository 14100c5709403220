/*
 * Factory that returns a new mutable float state starting at zero on every call.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

object PartyUploadXStateInit : () -> MutableFloatState {
    override fun invoke(): MutableFloatState = mutableFloatStateOf(0.0f)
}
