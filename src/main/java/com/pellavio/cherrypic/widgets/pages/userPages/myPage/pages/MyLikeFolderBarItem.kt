/*
 * Draws the like view's folder bar as a lazy list item. It takes the same page-wide state and
 * dialogs as the cabinet bar, but its folder data comes from MyLikeViewModel.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.MyPageFolderBar
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel

/**
 * 좋아요 뷰의 폴더바 아이템
 */
class MyLikeFolderBarItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val likeViewModel: MyLikeViewModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Same sizing as the cabinet bar: at least 40dp tall, full width, with the grid's computed
        // padding on both sides.
        val modifier = Modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .padding(horizontal = calculatedGridItemValue.padding)
        // A select-mode change is only forwarded to the page view model. Unlike the cabinet bar,
        // no focused item is cleared here.
        MyPageFolderBar(
            modifier = modifier,
            menuTab = viewModel.selectedMenuTab,
            selectMode = viewModel.selectMode,
            viewModel = likeViewModel,
            setSelectMode = { viewModel.setSelectMode(it) },
            showEditFolderDialog = { viewModel.showEditFolderDialog() },
            showAddFolderDialog = { viewModel.showCreateFolderDialog() },
            tag = ETestTagMyPage.FOLDER_BAR.tag
        )
    }
}
