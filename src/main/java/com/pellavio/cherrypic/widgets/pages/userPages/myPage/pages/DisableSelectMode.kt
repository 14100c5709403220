/*
 * Packages turning select mode off on the page view model as a reusable no-argument callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel

internal class DisableSelectMode(private val viewModel: MyPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectMode(false)
    }
}
