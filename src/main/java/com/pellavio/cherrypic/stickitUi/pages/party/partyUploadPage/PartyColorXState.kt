/*
 * Factory for a float state that starts at 0f. Each call returns a new, independent state.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal object PartyColorXState : () -> MutableFloatState {
	override fun invoke(): MutableFloatState = mutableFloatStateOf(0f)
}
