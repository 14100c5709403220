/*
 * Click action that calls onColorPicker with no arguments and no checks.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadColorPickerClickAction(
	private val onColorPicker: () -> Unit,
) : () -> Unit {
	override fun invoke() {
		onColorPicker()
	}
}
