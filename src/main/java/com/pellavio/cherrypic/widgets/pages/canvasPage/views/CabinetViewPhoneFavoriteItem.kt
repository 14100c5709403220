/*
 * Draws the favorites entry of the folder bar, followed by a 5dp horizontal gap. It reads the view
 * model's selected folder id to decide whether to highlight itself. It hands clicks to a
 * CabinetViewPhoneFavoriteSelect built from the same view model and callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class CabinetViewPhoneFavoriteItem(
    private val cabinetViewModel: MyCabinetViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    /**
     * The item counts as selected only while selectedFolderId is -1L, the same value
     * CabinetViewPhoneFavoriteSelect writes, so tapping it highlights it; tabId -1L uses that
     * value too.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // 즐겨찾기
        UserPageFolderBarItem(
            modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
            tabName = stringResource(id = R.string.my_page_folder_name_favorite),
            tabId = -1L,
            isSelected = cabinetViewModel.selectedFolderId.value == -1L,
            onClick = CabinetViewPhoneFavoriteSelect(
                cabinetViewModel,
                onError,
                onDisconnected
            )
        )

        // The gap follows the item inside the caller's row scope, so it separates this entry from
        // whatever is emitted after it.
        Spacer(modifier = Modifier.width(5.dp))
    }
}
