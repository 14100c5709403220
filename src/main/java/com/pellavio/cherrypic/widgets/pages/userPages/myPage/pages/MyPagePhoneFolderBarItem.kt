/*
 * Builds the phone layout's folder bar as a lazy list item, giving myPageFolderBarPhone the
 * selected tab, the basic folder map keyed by Long, and MyNoteViewModel. Unlike the other folder
 * bar, this one passes the current value of selectMode rather than its holder. Its select-mode
 * callback only updates MyPageViewModel and leaves cabinet focus alone. The move action is
 * remembered with the supplied lambda as the key, so it is rebuilt only when a different lambda
 * arrives.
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
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

internal class MyPagePhoneFolderBarItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val basicMap: Map<Long, String>,
    private val noteViewModel: MyNoteViewModel,
    private val showMoveFolderDialog: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
                // selectMode.value is read during composition, so the bar gets the value at that
                // moment. The LazyItemScope parameter is not used.
                myPageFolderBarPhone(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = calculatedGridItemValue.padding),
                    menuTab = viewModel.selectedMenuTab,
                    basicFolderMap = basicMap,
                    viewModel = noteViewModel,
                    selectMode = viewModel.selectMode.value,
                    setSelectMode = MyPagePhoneFolderBarSelectModeCallback(viewModel),
                    showMoveFolderDialog = remember(showMoveFolderDialog) { MyPagePhoneFolderBarMoveAction(showMoveFolderDialog) },
                    tag = ETestTagMyPage.FOLDER_BAR.tag,
                )
    }
}
