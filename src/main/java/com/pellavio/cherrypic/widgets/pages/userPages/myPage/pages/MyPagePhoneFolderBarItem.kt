package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.myPageFolderBarPhone
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

/**
 * Renders the phone folder bar item, with the folder name map and the move-folder dialog callback.
 */
internal class MyPagePhoneFolderBarItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val basicMap: Map<Long, String>,
    private val noteViewModel: MyNoteViewModel,
    private val showMoveFolderDialog: () -> Unit,
    private val dirty2: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p1.run {
            // The group is skipped only when the masked change flags equal 16 and the composer
            // allows skipping.
            if (p3 and 81 == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // This start must be paired with the traceEventEnd below, inside the same
                    // branch.
                    traceEventStart(-599139879, p3, -1, "com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages.MyPage.<anonymous>.<anonymous>.<anonymous> (MyPage.kt:754)")
                }
                myPageFolderBarPhone(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = calculatedGridItemValue.padding),
                    type = viewModel.selectedMenuTab,
                    basicMap = basicMap,
                    contentViewModel = noteViewModel,
                    selectMode = viewModel.selectMode.value,
                    onSelectModeChange = MyPagePhoneFolderBarSelectModeCallback(viewModel),
                    onMoveBtnClick = remember(showMoveFolderDialog) { MyPagePhoneFolderBarMoveAction(showMoveFolderDialog) },
                    tags = ETestTagMyPage.FOLDER_BAR.tag,
                    composer = p2,
                    changed = 12587520,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
