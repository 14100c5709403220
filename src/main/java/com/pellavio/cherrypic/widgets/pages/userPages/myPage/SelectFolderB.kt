/*
 * Handles a folder pick by setting the chosen id, which may be null, on the target content view
 * model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

class SelectFolderB(
    private val targetViewModel: MyPageContentViewModelBase,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val showMoveFolderBottomSheet: (Boolean) -> Unit,
) : (Long?) -> Unit {
    override fun invoke(folderId: Long?) {
        targetViewModel.setSelectedFolderId(folderId, onError, onDisconnected)
        // Runs right after setSelectedFolderId returns, without waiting on its error or disconnect
        // callbacks, so the sheet closes either way.
        showMoveFolderBottomSheet(false)
    }
}
