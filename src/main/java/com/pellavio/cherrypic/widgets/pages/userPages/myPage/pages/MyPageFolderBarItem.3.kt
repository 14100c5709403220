/*
 * Renders the phone variant of the post folder bar as a lazy-list item. Category, style and
 * default view are wired the same way as in the default item. Unlike the default item, it fills
 * the bar's right side with a MyPageFolderBarRow. That row receives both view models and the error
 * and disconnect callbacks passed to this class.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.MyPagePostFolderBarBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

internal class MyPageFolderBarPhoneItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val postViewModel: MyPostViewModel,
    private val viewModel: MyPageViewModel,
    private val showPostTabSettingDialog: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // The open flag starts false and survives recomposition and saved-state restore.
        val isOpen = rememberSaveable { mutableStateOf(false) }
        // Each time the right-content slot runs, it builds a new MyPageFolderBarRow and calls
        // Content with that row as receiver. setOpen is remembered against isOpen, so its lambda
        // stays stable while that state object is unchanged.
        MyPagePostFolderBarBase(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = calculatedGridItemValue.padding),
            selectedCategory = postViewModel.category,
            setCategory = postViewModel::setCategory,
            defaultPostView = viewModel.defaultPostView,
            showPostTabSettingDialog = showPostTabSettingDialog,
            isUsingCherryStyle = viewModel.usingCherryStyle,
            isOpen = isOpen,
            setOpen = remember(isOpen) { { isOpen.value = it } },
            rightContent = { with(MyPageFolderBarRow(viewModel, postViewModel, onError, onDisconnected)) { Content() } }
        )
    }
}
