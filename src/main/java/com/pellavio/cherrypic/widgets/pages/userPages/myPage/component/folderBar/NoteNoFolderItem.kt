/*
 * Renders the note folder bar entry for notes without a folder, keyed by a null folder id. Tapping
 * it stores null as the selected folder in the note view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

class NoteNoFolderItem(
    private val noteViewModel: MyNoteViewModel
) {
    /**
     * Highlighted whenever selectedFolderId is null. Unlike the cabinet entries, the click only
     * changes the folder and does not call any focus reset.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Obtained during composition and captured by the click lambda, which forwards them to
        // setSelectedFolderId.
        val onError = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()

        UserPageFolderBarItem(
            modifier = Modifier
                .cherrypicTag(tag = "FOLDER_BAR_ITEM_ALL.tag"),
            name = stringResource(id = R.string.my_page_folder_name_no_folder),
            id = null,
            selected = noteViewModel.selectedFolderId.value == null,
            onSelectFolder = {
                noteViewModel.setSelectedFolderId(
                    null,
                    onError,
                    onDisconnected
                )
            }
        )
    }
}
