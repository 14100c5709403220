/*
 * Folder selection callback that any my-page content view model can share. It stores the chosen
 * id, then resets focus using whichever focus method the concrete view model type offers.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

class FolderBarSelectFolder (
    private val viewModel: MyPageContentViewModelBase,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
): ((Long?) -> Unit) {
    override fun invoke(id: Long?) {
        viewModel.setSelectedFolderId(
            id,
            onError,
            onDisconnected,
        )

        // Smart casts pick the reset, so a view model of neither type only gets its folder id
        // changed.
        if (viewModel is MyCabinetViewModel) {
            viewModel.focusItem(null)
        }

        if (viewModel is MyPostViewModel) {
            viewModel.setItemFocused(null)
        }
    }
}
