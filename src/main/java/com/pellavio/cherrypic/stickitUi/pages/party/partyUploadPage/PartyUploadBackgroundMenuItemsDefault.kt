package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

// Default content-type lambda for the lazy list items: every item maps to null.
object PartyUploadBackgroundMenuItemsDefault : (Any?) -> Nothing? {
	/**
	 * Returning null gives every item the same content type.
	 */
	override fun invoke(item: Any?): Nothing? {
		return null
	}
}
