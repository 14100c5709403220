/*
 * Factory for a Boolean state that starts false. PartyGalleryRequestPermissionAction later sets it
 * to true.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PartyGalleryImagePermissionState : () -> MutableState<Boolean> {
	override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
