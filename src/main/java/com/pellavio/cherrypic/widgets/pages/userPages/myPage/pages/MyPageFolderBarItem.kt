/*
 * Builds the My Page folder bar as a lazy list item, passing MyPageFolderBar the selected tab and
 * select mode from MyPageViewModel and the note data from MyNoteViewModel. Select-mode changes go
 * through MyPageFolderBarSelectModeCallback, which also resets cabinet focus. The edit and add
 * dialog callbacks both call back into the same MyPageViewModel.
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
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

internal class MyPageFolderBarItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val noteViewModel: MyNoteViewModel,
    private val cabinetViewModel: MyCabinetViewModel,
) {
    /**
     * The LazyItemScope argument is not used. The bar's size comes only from its modifier: at
     * least 40 dp tall, full width, with horizontal padding taken from the computed grid values.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
                // The callback objects are created again on each recomposition. The receiver
                // passed to the edit and create functions must be a MyPageViewModel, because they
                // cast it back.
                MyPageFolderBar(
                    modifier = Modifier
                        .heightIn(
                            min = 40.dp,
                        )
                        .fillMaxWidth()
                        .padding(
                            horizontal = calculatedGridItemValue.padding,
                        ),
                    menuTab = viewModel.selectedMenuTab,
                    selectMode = viewModel.selectMode,
                    setSelectMode = MyPageFolderBarSelectModeCallback(viewModel, cabinetViewModel),
                    viewModel = noteViewModel,
                    showEditFolderDialog = MyPageFolderBarEditFunction(viewModel),
                    showAddFolderDialog = MyPageFolderBarCreateFunction(viewModel),
                    tag = ETestTagMyPage.FOLDER_BAR.tag,
                )
    }
}
