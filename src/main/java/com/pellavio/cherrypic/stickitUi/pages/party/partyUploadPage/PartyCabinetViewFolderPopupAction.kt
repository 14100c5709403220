/*
 * Click action that opens the edit-folder popup by passing true to showEditFolderPopup.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyCabinetViewFolderPopupAction(
	private val showEditFolderPopup: (Boolean) -> Unit,
) : () -> Unit {
	override fun invoke() {
		showEditFolderPopup(true)
	}
}
