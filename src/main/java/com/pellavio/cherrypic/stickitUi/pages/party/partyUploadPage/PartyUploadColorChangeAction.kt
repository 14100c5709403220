/*
 * Click action that passes the color fixed at construction to onColorChange.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadColorChangeAction(
	private val onColorChange: (Int) -> Unit,
	private val color: Int,
) : () -> Unit {
	override fun invoke() {
		onColorChange(color)
	}
}
