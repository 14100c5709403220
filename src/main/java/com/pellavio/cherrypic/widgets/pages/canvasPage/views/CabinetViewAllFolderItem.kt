/*
 * Folder-bar entry for the state where no folder is selected, shown with a null tabId.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * Highlighted only while the model's selected folder id is null. A click resets that id to null,
 * passing the error and disconnect callbacks through, and then clears the focused item.
 */
@Composable
fun LazyItemScope.CabinetViewAllFolderItem(
    model: MyCabinetViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) =
    UserPageFolderBarItem(
        modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
        tabName = stringResource(R.string.my_page_folder_name_no_folder),
        tabId = null,
        isSelected = model.selectedFolderId.value == null,
        onClick = {
            model.setSelectedFolderId(null,
                onError, onDisconnected
            )
            model.focusItem(null)
        }
    )
