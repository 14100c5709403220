/*
 * Calls selectAllItems(false) on the view model, then flips select mode by passing the negated
 * current selectMode to setSelectMode.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

internal fun SelectAllAction(
    viewModel: MyPageContentViewModelBase,
    setSelectMode: (Boolean) -> Unit,
    selectMode: Boolean
) {
    viewModel.selectAllItems(false)
    setSelectMode(!selectMode)
}
