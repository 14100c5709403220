/*
 * Opens the edit-post-description dialog by setting its shared state to true. Logged-out users are
 * sent to the accounts screen instead, and the state is left unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class SetShowEditPostDescriptionDialogAction(
    private val viewModel: PostViewModel,
    private val navigateToAccounts: () -> Unit,
    private val showEditPostDescriptionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!(viewModel.isLogin())) navigateToAccounts()
        else {
            showEditPostDescriptionDialog.value = true
        }
    }
}
