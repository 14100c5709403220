/*
 * Adds one fixed recycle-bin row to the folder bar, labelled from a string resource. The view
 * model is cast to MyCabinetViewModel, so callers must pass that type or composition throws
 * ClassCastException. The row counts as selected only when selectedFolderId is non-null and equals
 * -2. A click selects -2 through setSelectedFolderId and then clears the focused item with
 * focusItem(null).
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal fun LazyListScope.RecycleBinFolderItem(viewModel: MyPageContentViewModelBase) {
    // item adds exactly one entry, unlike the per-folder items call, so this row appears once
    // wherever it is placed in the list.
    item {

        val coroutineScope = rememberCoroutineScope()

        // Both callbacks are obtained during composition and handed to setSelectedFolderId when
        // the row is clicked.
        val onError = cherrypicOnError()

        val onDisconnected = cherrypicOnDisconnected()

        (viewModel as MyCabinetViewModel).apply {

            // The recycle bin is addressed by the folder id -2
            UserPageFolderBarItem(
                modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM_ALL.tag"),
                label = stringResource(R.string.my_page_folder_name_recycler_bin),
                value = -2L,
                isSelected =
                selectedFolderId.value?.let { it == -2L } ?: false,
                onClick = {
                    setSelectedFolderId(
                        -2L,
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                    focusItem(null)
                })
        }
    }
}
