/*
 * Factory for an int state that starts at 0xffffff. Each call returns a separate state.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object PartyColorState : () -> MutableIntState {
	override fun invoke(): MutableIntState = mutableIntStateOf(0xffffff)
}
