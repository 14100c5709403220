/*
 * Renders the post folder bar as a lazy-list item. The selected category is read from the post
 * view model and written back through its setCategory. Style and default view come from the page
 * view model. The item also owns the open or closed state of the bar's folder.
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

internal class MyPageFolderBarDefaultItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val postViewModel: MyPostViewModel,
    private val viewModel: MyPageViewModel,
    private val showPostTabSettingDialog: () -> Unit
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // rememberSaveable keeps the open flag through recomposition and saved-state restore, and
        // the folder starts closed.
        val isOpen = rememberSaveable { mutableStateOf(false) }

        // setOpen is wrapped in remember keyed on isOpen, so the same writer lambda is reused as
        // long as the state object stays the same.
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
            rightContent = `lambda-1`
        )
    }
}
