/*
 * Composable sheet content that lists the target content view model's folders in a
 * UserPageSelectFolderView, with the current selection marked. Picking a folder goes through
 * SelectFolderA, which updates the selection and closes the sheet. The edit entry goes through
 * OpenEditFolderDialogA on the page view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog.editFolderDialog.UserPageSelectFolderView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

class FolderSelectSheetA(
    private val targetViewModel: MyPageContentViewModelBase,
    private val basicMap: Map<Long?, String>,
    private val viewModel: MyPageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val showMoveFolderBottomSheet: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The action objects are rebuilt on every invocation but hold only the references given
        // here. basicMap is passed through unchanged, and its nullable keys match the Long? folder
        // id that SelectFolderA receives.
        UserPageSelectFolderView(
            modifier = Modifier.fillMaxWidth(),
            moveToEditFoldersView = OpenEditFolderDialogA(viewModel),
            folderList = targetViewModel.folderList,
            selectedFolder = targetViewModel.selectedFolderId.value,
            onFolderSelected = SelectFolderA(targetViewModel, onError, onDisconnected, showMoveFolderBottomSheet),
            basicMap = basicMap
        )
    }
}
