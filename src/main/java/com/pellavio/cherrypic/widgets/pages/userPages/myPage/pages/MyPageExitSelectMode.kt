/*
 * Leaves selection mode by passing false to the shared view model's setSelectMode.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel

class MyPageExitSelectMode(private val viewModel: MyPageViewModel) {
    operator fun invoke() {
        viewModel.setSelectMode(false)
    }
}
