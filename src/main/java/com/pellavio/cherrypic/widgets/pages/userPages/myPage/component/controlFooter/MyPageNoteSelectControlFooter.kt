/*
 * Renders the footer shown while notes are selected. It offers a move action, which opens a folder
 * picker, and a delete action, which opens a confirmation dialog. Both actions read selection and
 * folder state from MyNoteViewModel and pass it the shared error and disconnect handlers. Dialog
 * and dropdown visibility are held in saveable local state, so they survive configuration changes.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageCabinetSelectControlFooter
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.dialog.DialogMyPageNoteDeleteAlertDialog
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

@Composable
fun MyPageNoteSelectControlFooter(
    viewModel: MyNoteViewModel
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Confirming a delete does not close the dialog by itself; only the onSuccess callback does,
    // so the dialog stays open until removeSelected invokes it.
    val (removeAlertDialogVisibility, setRemoveAlertDialogVisibility) = rememberSaveable { mutableStateOf(false) }
    if (removeAlertDialogVisibility) {
        DialogMyPageNoteDeleteAlertDialog(
            onDismissRequest = { setRemoveAlertDialogVisibility(false) },
            deleteItems = {
                viewModel.removeSelected(
                    onError,
                    onDisconnected,
                    onSuccess = { setRemoveAlertDialogVisibility(false) }
                )
            },
            tag = ""
        )
    }

    Box {
        // This is declared inside the Box, so the dropdown shares a parent with the move button
        // that opens it.
        val (expandFolderSelectDropdownMenu, setExpandFolderSelectDropdownMenu) = rememberSaveable {
            mutableStateOf(false)
        }
        // listOf(null).contains(...) is true only when selectedFolderId is null. So one folder
        // with a null selection enables moving, but a single folder that is itself selected does
        // not.
        MyPageSelectControlFooterMenu(
            textRes = R.string.my_page_select_action_move,
            onClick = { setExpandFolderSelectDropdownMenu(true) },
            // Moving needs at least one folder other than the currently selected one
            enabled = !viewModel.selectedItemList.isEmpty() && (viewModel.folderList.size > 1 ||
                !viewModel.folderList.isEmpty() &&
                listOf(null)
                    .contains(
                        viewModel.selectedFolderId.value
                    )),
            tag = ETestTagMyPageCabinetSelectControlFooter.MENU_MOVE.tag
        )
        CherrypicNewNewDropdownMenu(
            expanded = expandFolderSelectDropdownMenu,
            onDismissRequest = { setExpandFolderSelectDropdownMenu(false) }
        ) {
            Column {
                // The currently selected folder is skipped, so with folders A, B and C and B
                // selected, the menu lists A and C.
                viewModel.folderList.forEach {
                    if (it.folderId != viewModel.selectedFolderId.value) {
                        FocusFolderItem(
                            folderName = it.folderName,
                            onClick = {
                                setExpandFolderSelectDropdownMenu(false)
                                viewModel.moveSelectedToFolderByFolderId(
                                    it.folderId,
                                    onError,
                                    onDisconnected
                                )
                            }
                        )
                    }
                }
            }
        }
    }
    // Delete needs only a non-empty selection, whatever folders exist.
    MyPageSelectControlFooterMenu(
        textRes = R.string.my_page_select_action_delete,
        onClick = {
            setRemoveAlertDialogVisibility(true)
        },
        enabled = !viewModel.selectedItemList.isEmpty(),
        tag = ETestTagMyPageCabinetSelectControlFooter.MENU_DELETE.tag
    )
}
