/*
 * Click action that calls onGallery with no arguments and no checks.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadGalleryClickAction(
	private val onGallery: () -> Unit,
) : () -> Unit {
	override fun invoke() {
		onGallery()
	}
}
