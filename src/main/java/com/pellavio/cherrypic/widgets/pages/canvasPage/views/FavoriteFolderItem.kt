/*
 * Draws the favorites tab of the folder bar with the fixed id -1. It shows as selected while the
 * view model's selected folder id is -1L. A tap runs the view model's favorite folder selection
 * action with the given error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

@Composable
internal fun FavoriteFolderItem(
    cabinetViewModel: MyCabinetViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
) {
    UserPageFolderBarItem(
        modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
        tabName = stringResource(R.string.my_page_folder_name_favorite),
        tabId = -1,
        isSelected = cabinetViewModel.selectedFolderId.value == -1L,
        onClick = cabinetViewModel.selectFavoriteFolderAction(onError, onDisconnected)
    )
}
