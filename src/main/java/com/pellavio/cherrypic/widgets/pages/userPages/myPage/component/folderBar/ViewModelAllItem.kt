/*
 * Renders the all-items entry of a folder bar for any my-page content view model, shown with the
 * all-folders label and a null folder id.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.userPages.component.UserPageFolderBarItem
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase

class ViewModelAllItem(
    private val viewModel: MyPageContentViewModelBase
) {
    /**
     * Selected when the view model's selectedFolderId is null, the same condition used by the
     * no-folder entries.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val scope = rememberCoroutineScope()
        val onError = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()

        // The click lambda forwards the id that UserPageFolderBarItem passes to onSelectFolder
        // instead of a fixed value, together with the error and disconnect handlers captured
        // during composition, and no focus reset follows.
        UserPageFolderBarItem(
            modifier = Modifier
                .cherrypicTag(tag = "FOLDER_BAR_ITEM_ALL.tag"),
            name = stringResource(id = R.string.my_page_folder_name_all),
            id = null,
            selected = viewModel.selectedFolderId.value == null,
            onSelectFolder = {
                viewModel.setSelectedFolderId(
                    it,
                    onError,
                    onDisconnected
                )
            }
        )
    }
}
