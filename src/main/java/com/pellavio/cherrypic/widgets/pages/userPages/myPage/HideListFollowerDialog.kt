/*
 * Callback that asks the page view model to hide the follower list dialog.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class HideListFollowerDialog(private val viewModel: MyPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.hideListFollowerDialog()
    }
}
