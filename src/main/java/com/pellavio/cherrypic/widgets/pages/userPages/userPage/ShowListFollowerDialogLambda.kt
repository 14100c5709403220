/*
 * Opens the follower list dialog and starts loading followers, but only for a logged-in user in
 * edit mode.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class ShowListFollowerDialogLambda(private val viewModel: UserPageViewModel, private val onError : (String) -> Unit, private val onDisconnected : () -> Unit) : Function0<Unit> {
    override fun invoke() {
        // Otherwise the call does nothing, and no error callback fires.
        if (viewModel.isLogin() && viewModel.isEditMode()) {
            viewModel.showListFollowerDialog()
            viewModel.initLoadFollowers(onError, onDisconnected)
        }
    }
}
