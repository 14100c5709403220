/*
 * Asks the view model to clear the donation when invoked; it holds no state of its own.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class DonationClearAction(
    private val viewModel: PostViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearDonation()
    }
}
