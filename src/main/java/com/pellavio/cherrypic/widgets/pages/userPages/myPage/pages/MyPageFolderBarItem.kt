package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.MyPageFolderBar
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

/**
 * Renders the tablet-style folder bar item. The bar is at least 40dp tall, fills the width and
 * uses the grid's horizontal padding.
 */
internal class MyPageFolderBarItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val noteViewModel: MyNoteViewModel,
    private val cabinetViewModel: MyCabinetViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p1.run {
            // The group is skipped only when the masked change flags equal 16 and the composer
            // allows skipping. Either way the earlier output is kept.
            if (p3 and 81 == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // This start must be paired with the traceEventEnd below, inside the same
                    // branch.
                    traceEventStart(2070670032, p3, -1, "com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages.MyPage.<anonymous>.<anonymous>.<anonymous> (MyPage.kt:731)")
                }
                MyPageFolderBar(
                    modifier = Modifier
                        .heightIn(
                            min = 40.dp,
                        )
                        .fillMaxWidth()
                        .padding(
                            horizontal = calculatedGridItemValue.padding,
                        ),
                    type = viewModel.selectedMenuTab,
                    selectMode = viewModel.selectMode,
                    onSelectModeChange = MyPageFolderBarSelectModeCallback(viewModel, cabinetViewModel),
                    contentViewModel = noteViewModel,
                    onDeleteBtnClick = MyPageFolderBarEditFunction(viewModel),
                    onCreateBtnClick = MyPageFolderBarCreateFunction(viewModel),
                    tags = ETestTagMyPage.FOLDER_BAR.tag,
                    composer = p2,
                    changed = 12587008,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
