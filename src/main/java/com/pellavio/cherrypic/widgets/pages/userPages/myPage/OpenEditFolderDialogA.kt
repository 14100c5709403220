/*
 * Callback that opens the edit-folder dialog through the page view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

class OpenEditFolderDialogA(private val viewModel: MyPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showEditFolderDialog()
    }
}
