/*
 * Opens the comment donation dialog with the view model's current donation amount, or 10 when none
 * is set; logged-out users go to the accounts screen instead.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class OpenCommentDonationViewAction(
    private val viewModel: PostViewModel,
    private val showCommentDonationSetDialog: (Int) -> Unit,
    private val navigateToAccounts: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLogin()) showCommentDonationSetDialog(viewModel.commentDonation.value ?: 10)
        else navigateToAccounts()
    }
}
