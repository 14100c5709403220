/*
 * Builds the folder bar on the my-page screen: an edit-folder button, a scrolling row of folder
 * chips and a select-mode toggle. The chips read the folder list and selected folder id from the
 * post view model. Each chip click hands its id, together with the error and disconnect callbacks,
 * to setSelectedFolderId. A leading "all" chip uses a null id, so it is selected exactly when no
 * folder is.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageFolderBar
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.EditFolderButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.SelectModeButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

class MyPageFolderBarRow(
    private val viewModel: MyPageViewModel,
    private val postViewModel: MyPostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    /**
     * Being a RowScope extension, this can only be called inside a Row, which Modifier.weight
     * below needs.
     */
    @Composable
    fun RowScope.Content() {
        EditFolderButton({ viewModel.showEditFolderDialog() }, ETestTagMyPageFolderBar.EDIT_FOLDER_BUTTON.tag)
        // weight(1f) gives the list the width left over after the buttons and spacer, and the list
        // scrolls within it.
        LazyRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            item {
                with(postViewModel) {
                    UserPageFolderBarItem(
                        modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
                        name = stringResource(R.string.my_page_folder_name_all),
                        id = null,
                        isSelected = selectedFolderId.value == null,
                        onClick = { setSelectedFolderId(null, onError, onDisconnected) }
                    )
                }
            }
            with(postViewModel.folderList) {
                // Every folder must have a unique, non-null folderId, because it is the item key
                // and !! throws on null.
                items(count = size, key = { this[it].folderId!! }) {
                    // Inside items the receiver is the item scope, so this@with is needed to index
                    // the folder list.
                    val folder = this@with[it]
                    UserPageFolderBarItem(
                        modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
                        name = folder.folderName,
                        id = folder.folderId,
                        isSelected = postViewModel.selectedFolderId.value == folder.folderId,
                        onClick = { postViewModel.setSelectedFolderId(it, onError, onDisconnected) }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
        // The button is rebuilt with the current selectMode and flips it on each click.
        SelectModeButton(
            selectMode = viewModel.selectMode.value,
            onClick = { viewModel.setSelectMode(!viewModel.selectMode.value) },
            tag = ETestTagMyPageFolderBar.EDIT_MODE_START_BUTTON.tag,
        )
    }
}
