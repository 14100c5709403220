/*
 * Flips the folder bar select mode after deselecting all items, reading selectMode at call time so
 * false becomes true and true becomes false.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.runtime.State
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

class FolderBarSelectModeToggle (
    private val viewModel: MyPageContentViewModelBase,
    private val setSelectMode: (Boolean) -> Unit,
    private val selectMode: State<Boolean>
): (() -> Unit) {
    override fun invoke() {
        viewModel.selectAllItems(false)
        setSelectMode(!selectMode.value)
    }
}
