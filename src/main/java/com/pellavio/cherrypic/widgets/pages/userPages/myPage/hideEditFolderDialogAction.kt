/*
 * Wraps hideEditFolderDialog in a lambda that calls it each time.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

fun hideEditFolderDialogAction(
    viewModel: MyPageViewModel,
) = {
    viewModel.hideEditFolderDialog()
}
