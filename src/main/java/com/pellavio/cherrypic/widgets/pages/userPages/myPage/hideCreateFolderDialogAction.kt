/*
 * Returns hideCreateFolderDialog bound to the given page view model, to call later.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

fun hideCreateFolderDialogAction(
    viewModel: MyPageViewModel,
) = viewModel::hideCreateFolderDialog
