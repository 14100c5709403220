/*
 * Adds one lazy-list row per folder to the folder bar, each drawn by UserPageFolderBarItem with
 * the folder's name as label and its id as value. Selection lives in the view model: a row is
 * highlighted when its id equals selectedFolderId, and a click passes that id to
 * setSelectedFolderId.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

internal fun LazyListScope.FolderItem(
    viewModel: MyPageContentViewModelBase,
    items: List<FolderValueBase>
) {
    // No key is given, so rows are tracked by position; inside the lambda, it is the current
    // FolderValueBase.
    items(items) {
        val coroutineScope = rememberCoroutineScope()

        // Both callbacks are obtained during composition and captured by onClick, which forwards
        // them to setSelectedFolderId.
        val onError = cherrypicOnError()

        val onDisconnected = cherrypicOnDisconnected()

        // apply lets selectedFolderId and setSelectedFolderId resolve against the view model.
        viewModel.apply {

            UserPageFolderBarItem(
                modifier = Modifier.cherrypicTag("FOLDER_BAR_ITEM.tag"),
                label = it.folderName,
                value = it.folderId,
                isSelected = selectedFolderId.value == it.folderId,
                onClick = { folderId ->
                    setSelectedFolderId(
                        folderId,
                        onError = onError,
                        onDisconnected = onDisconnected
                    )
                }
            )
        }
    }
}
