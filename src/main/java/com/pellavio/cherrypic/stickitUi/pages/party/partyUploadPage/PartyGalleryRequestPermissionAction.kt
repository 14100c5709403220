/*
 * Click action that sets the shared permission state to true. Calling it again leaves the state
 * true.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.runtime.MutableState

internal class PartyGalleryRequestPermissionAction(
	private val imagePermission: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		imagePermission.value = true
	}
}
