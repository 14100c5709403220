/*
 * Draws the cabinet view's folder bar as one item of a lazy list. It combines page-wide state and
 * dialogs from MyPageViewModel with the cabinet view model. Content has to be called inside a
 * LazyItemScope. The bar reads the menu tab and select mode from the page view model. Its edit,
 * create and mode actions call back into that same page view model.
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
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * 캐비닛 뷰의 폴더바 아이템
 */
class MyCabinetFolderBarItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val cabinetViewModel: MyCabinetViewModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The minimum height of 40dp keeps the bar from collapsing, and the side padding comes
        // from the grid's computed padding so the bar lines up with the grid items below it.
        val modifier = Modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .padding(horizontal = calculatedGridItemValue.padding)
        // The select mode is passed as the holder, not as .value. A mode change also calls
        // focusItem(null), so no cabinet item stays focused after switching modes.
        MyPageFolderBar(
            modifier = modifier,
            menuTab = viewModel.selectedMenuTab,
            selectMode = viewModel.selectMode,
            viewModel = cabinetViewModel,
            setSelectMode = {
                viewModel.setSelectMode(it)
                cabinetViewModel.focusItem(null)
            },
            showEditFolderDialog = { viewModel.showEditFolderDialog() },
            showAddFolderDialog = { viewModel.showCreateFolderDialog() },
            tag = ETestTagMyPage.FOLDER_BAR.tag
        )
    }
}
