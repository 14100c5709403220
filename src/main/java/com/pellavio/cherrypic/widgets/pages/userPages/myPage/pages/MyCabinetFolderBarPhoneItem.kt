/*
 * Draws the phone layout of the cabinet folder bar as a lazy list item. It also takes a map of
 * basic folders, Long id to name, and a move-folder dialog callback from its caller. Page-wide
 * state comes from MyPageViewModel, and folder data comes from the cabinet view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.myPageFolderBarPhone
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

/**
 * 캐비닛 뷰의 폴더바 아이템 (모바일용)
 */
class MyCabinetFolderBarPhoneItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val basicMap: Map<Long, String>,
    private val cabinetViewModel: MyCabinetViewModel,
    private val showMoveFolderDialog: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Unlike the wider bar, this one sets no minimum height. Only the full width and the
        // grid's horizontal padding are applied.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = calculatedGridItemValue.padding)
        // Here selectMode is read as .value, so the bar gets a plain value. The move-folder
        // callback is wrapped in remember keyed on the handler, so the same lambda instance is
        // reused across recompositions until a different handler is passed in.
        myPageFolderBarPhone(
            modifier = modifier,
            menuTab = viewModel.selectedMenuTab,
            basicFolderMap = basicMap,
            viewModel = cabinetViewModel,
            selectMode = viewModel.selectMode.value,
            setSelectMode = {
                viewModel.setSelectMode(it)
                cabinetViewModel.focusItem(null)
            },
            showMoveFolderDialog = remember(showMoveFolderDialog) { { showMoveFolderDialog() } },
            tag = ETestTagMyPage.FOLDER_BAR.tag
        )
    }
}
