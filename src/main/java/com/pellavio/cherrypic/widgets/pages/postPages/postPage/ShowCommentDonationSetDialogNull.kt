/*
 * Closes the comment donation dialog by passing null to its show setter.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

internal class ShowCommentDonationSetDialogNull(
    private val showCommentDonationSetDialog: (Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentDonationSetDialog(null)
    }
}
