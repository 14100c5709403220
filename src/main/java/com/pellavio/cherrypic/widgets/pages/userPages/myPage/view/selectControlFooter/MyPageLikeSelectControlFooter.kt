/*
 * Renders the move action of the like-page selection footer: a menu button opens a dropdown of
 * folders, and picking one moves the selected liked posts into it through MyLikeViewModel. One
 * saveable boolean, shared by the button, the dropdown's dismiss handler and each folder item,
 * decides whether the dropdown is open. Both the button's enabled state and the folder entries are
 * derived from the view model's selection, folder list and current folder id.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.selectControlFooter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageLikeSelectControlFooter
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.FocusFolderItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter.MyPageSelectControlFooterMenu
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel

@Composable
fun MyPageLikeSelectControlFooter(
    viewModel: MyLikeViewModel
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // rememberSaveable keeps the open or closed state across activity recreation, so an open
        // dropdown stays open after rotation.
        val expandFolderSelectDropdownMenu = rememberSaveable { mutableStateOf(false) }
        // Moving needs a selection and at least one target folder other than the current one
        MyPageSelectControlFooterMenu(
            textRes = R.string.my_page_select_action_move,
            onClick = { expandFolderSelectDropdownMenu.value = true },
            tag = ETestTagMyPageLikeSelectControlFooter.MENU_MOVE.tag,
            enabled = viewModel.selectedItemList.isNotEmpty() && (viewModel.folderList.isNotEmpty() && viewModel.selectedFolderId.value == null || viewModel.folderList.size > 1)
        )
        // These handlers are obtained here in composition and captured by the click lambdas below,
        // which pass them on to the move call.
        val onError = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()
        CherrypicNewNewDropdownMenu(
            expanded = expandFolderSelectDropdownMenu.value,
            onDismissRequest = { expandFolderSelectDropdownMenu.value = false }
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                viewModel.folderList.forEach {
                    // The current folder is left out, so with folders A and B and A selected, only
                    // B is offered; with no current folder, every folder is listed.
                    if (it.folderId != viewModel.selectedFolderId.value) {
                        // The menu is closed before the move starts, so it is dismissed even if
                        // the move later fails.
                        FocusFolderItem(
                            folderName = it.folderName,
                            onClick = {
                                expandFolderSelectDropdownMenu.value = false
                                val selectedFolderId = it.folderId!!
                                viewModel.moveSelectedPostsToFolderByFolderId(selectedFolderId, onError, onDisconnected)
                            }
                        )
                    }
                }
            }
        }

    }
}
