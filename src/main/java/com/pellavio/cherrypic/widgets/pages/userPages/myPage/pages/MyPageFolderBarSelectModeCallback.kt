/*
 * Callback for the folder bar's select-mode toggle. It stores the new mode in MyPageViewModel and,
 * when the cabinet tab is selected, clears the cabinet's focused item.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePrivate
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class MyPageFolderBarSelectModeCallback(
    private val viewModel: MyPageViewModel,
    private val cabinetViewModel: MyCabinetViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.setSelectMode(p1)
        // The tab is checked after the mode is set. On any tab other than CABINET the focus is
        // left as it is, for both true and false.
        if (viewModel.selectedMenuTab == EMenuMyPagePrivate.CABINET) {
            cabinetViewModel.focusItem(null)
        }
    }
}
