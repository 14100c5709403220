package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.MyPagePostFolderBarBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

/**
 * Renders the post folder bar as a lazy-list item. It receives the item scope, the composer and
 * change flags, and forwards the view models and callbacks given at construction.
 */
internal class MyPagePostFolderBarItem(
    private val postViewModel: MyPostViewModel,
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val showPostTabSettingDialog: () -> Unit,
    private val dirty1: Int,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p1.run {
            // The group is skipped only when the masked change flags equal 16 and the composer
            // allows skipping. Either way the earlier output is kept and no trace event starts.
            if (p3 and 81 == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // This start must be paired with the traceEventEnd below. Both sit inside the
                    // same non-skipped branch, so they open and close together.
                    traceEventStart(1954286330, p3, -1, "com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages.MyPage.<anonymous>.<anonymous>.<anonymous> (MyPage.kt:659)")
                }
                // rememberSaveable keeps the bar's open/closed state across recreation, such as a
                // configuration change. It starts closed.
                val isOpen = rememberSaveable {
                    mutableStateOf(false)
                }
                // The mode is read once per composition, so the statistic content gets the value
                // from this pass.
                val statisticCountMode = postViewModel.statisticCountMode
                MyPagePostFolderBarBase(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = calculatedGridItemValue.padding),
                    menuList = postViewModel.category,
                    onPlusSettingClick = MyPagePostCategoryReference(postViewModel),
                    defaultPostTab = viewModel.defaultPostView,
                    onSettingClick = showPostTabSettingDialog,
                    usingCherryStyle = viewModel.usingCherryStyle,
                    isOpen = isOpen,
                    onClickOpen = remember(isOpen) { MyPagePostFolderBarSelected(isOpen) },
                    statisticInfo = composableLambda(
                        p2,
                        1702111610,
                        true,
                        MyPagePostStatisticContent(
                            statisticCountMode = statisticCountMode,
                            setStatisticCountMode = MyPagePostSetStatisticCountMode(postViewModel, onError, onDisconnected),
                        ),
                    ),
                    composer = p2,
                    changed = (dirty1 shl 9) and 57344 or 100663296,
                    mask0 = 512,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
