/*
 * Draws the phone folder bar as a full-width lazy list item, padded horizontally by the calculated
 * grid padding. It forwards the selected menu tab, the basic folder map and the like view model
 * given to its constructor. Select-mode changes go back to MyPageViewModel, and move-folder
 * requests go to the supplied callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.myPageFolderBarPhone
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel

class MyPageFolderBarContent(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val basicMap: Map<Long, String>,
    private val likeViewModel: MyLikeViewModel,
    private val showMoveFolderDialog: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            val modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = calculatedGridItemValue.padding, vertical = 0.dp)
            myPageFolderBarPhone(
                modifier = modifier,
                menuTab = viewModel.selectedMenuTab,
                basicFolderMap = basicMap,
                viewModel = likeViewModel,
                selectMode = viewModel.selectMode.value,
                setSelectMode = { viewModel.setSelectMode(it) },
                showMoveFolderDialog = { showMoveFolderDialog() },
                tag = ETestTagMyPage.FOLDER_BAR.tag
            )
        }
    }
}
