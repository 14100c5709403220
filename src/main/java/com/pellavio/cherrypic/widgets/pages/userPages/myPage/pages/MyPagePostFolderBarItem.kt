/*
 * Builds the post tab's folder bar as a lazy list item around MyPagePostFolderBarBase. The
 * category and statistic mode come from MyPostViewModel, and the default post view and style flag
 * come from MyPageViewModel. An open/closed flag is kept in saveable local state and is passed as
 * both the state and a setter. The right side shows a statistic bar, and changes to its mode go
 * through StatisticModeSetter, which gets the error and disconnect handlers.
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

internal class MyPagePostFolderBarItem(
    private val postViewModel: MyPostViewModel,
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val showPostTabSettingDialog: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
                // rememberSaveable keeps the open flag through configuration changes and
                // saved-state restoration. The flag starts as false, meaning closed.
                val isOpen = rememberSaveable {
                    mutableStateOf(false)
                }
                // The mode is read once, before the right content is built, so the rightContent
                // lambda captures this value.
                val statisticCountMode = postViewModel.statisticCountMode
                // setOpen is remembered with the isOpen holder as its key, so the same setter is
                // reused while that holder stays the same. The LazyItemScope argument is not used.
                MyPagePostFolderBarBase(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = calculatedGridItemValue.padding),
                    selectedCategory = postViewModel.category,
                    setCategory = MyPostCategoryReference(postViewModel),
                    defaultPostView = viewModel.defaultPostView,
                    showPostTabSettingDialog = showPostTabSettingDialog,
                    isUsingCherryStyle = viewModel.usingCherryStyle,
                    isOpen = isOpen,
                    setOpen = remember(isOpen) { { isOpen.value = it } },
                    rightContent = {
                        with(StatisticBarContent(
                            statisticCountMode = statisticCountMode,
                            setStatisticCountMode = StatisticModeSetter(postViewModel, onError, onDisconnected),
                        )) { invoke() }
                    },
                )
    }
}
