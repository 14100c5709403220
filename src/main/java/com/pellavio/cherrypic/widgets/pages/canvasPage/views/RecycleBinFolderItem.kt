/*
 * Draws the recycle bin tab of the folder bar with the fixed id -2. The recycle bin selection
 * action stores that same id, so the tab shows as selected after a tap. It uses the same tag as
 * the favorites tab.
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
internal fun RecycleBinFolderItem(
    cabinetViewModel: MyCabinetViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
) {
    UserPageFolderBarItem(
        modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
        tabName = stringResource(R.string.my_page_folder_name_recycler_bin),
        tabId = -2,
        isSelected = cabinetViewModel.selectedFolderId.value == -2L,
        onClick = cabinetViewModel.selectRecycleBinFolderAction(onError, onDisconnected)
    )
}
