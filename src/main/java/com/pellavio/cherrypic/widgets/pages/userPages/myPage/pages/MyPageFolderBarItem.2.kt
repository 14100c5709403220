/*
 * Shows the tablet folder bar as one item of a lazy list, wiring MyPagePostFolderBarTablet to
 * state and actions from the page, post and cabinet view models. The class keeps those view models
 * and callbacks as constructor fields. Its composable invoke is a member extension on
 * LazyItemScope, so it runs only where both an instance and a LazyItemScope receiver are in scope.
 * Select-mode changes go to the page view model first; only when the cabinet tab is selected do
 * they also clear the cabinet's focused item. The folder edit and create dialogs call the page
 * view model's methods directly.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePrivate
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPage
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.MyPagePostFolderBarTablet
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

internal class MyPageFolderBarTabletItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val postViewModel: MyPostViewModel,
    private val setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit,
    private val cabinetViewModel: MyCabinetViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Select mode, default post view and cherry style are read from the page view model on
        // each recomposition, while the horizontal padding comes from the shared grid values.
        MyPagePostFolderBarTablet(
            modifier = Modifier.padding(horizontal = calculatedGridItemValue.padding),
            postViewModel = postViewModel,
            selectMode = viewModel.selectMode,
            setSelectMode = {
                viewModel.setSelectMode(it)
                // Changing select mode on the cabinet tab clears its focused item
                if (viewModel.selectedMenuTab == EMenuMyPagePrivate.CABINET) {
                    cabinetViewModel.focusItem(null)
                }
            },
            showEditFolderDialog = viewModel::showEditFolderDialog,
            showAddFolderDialog = viewModel::showCreateFolderDialog,
            usingCherryStyle = viewModel.usingCherryStyle,
            defaultPostView = viewModel.defaultPostView,
            setDefaultPostView = setDefaultPostView,
            tag = ETestTagMyPage.FOLDER_BAR.tag
        )
    }
}
