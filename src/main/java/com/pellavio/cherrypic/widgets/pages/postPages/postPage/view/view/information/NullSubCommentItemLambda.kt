package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

// Default content type: every sub-comment maps to null.
object NullSubCommentItemLambda : (Any?) -> Nothing? {
	/**
	 * Returning null gives all items the same content type.
	 */
	override fun invoke(item: Any?) = null
}
