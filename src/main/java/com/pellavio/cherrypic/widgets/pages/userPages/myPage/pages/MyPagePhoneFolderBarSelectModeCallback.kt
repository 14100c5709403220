/*
 * Passes the phone bar's select-mode toggle straight to MyPageViewModel.setSelectMode, with no tab
 * check and no cabinet focus reset.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel

internal class MyPagePhoneFolderBarSelectModeCallback(
    private val viewModel: MyPageViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.setSelectMode(p1)
    }
}
