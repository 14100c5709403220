/*
 * Callable object that hides the follower list dialog through the view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

internal class HideListFollowerDialogAction(
    private val viewModel: UserPageViewModel
) : () -> Unit {
    override fun invoke() = viewModel.hideListFollowerDialog()
}
