/*
 * Switches the page view model's menu tab to the POST entry of EMenuMyPagePublic.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic

class SelectPostTab(private val viewModel: MyPageViewModel): () -> Unit {
    override fun invoke() {
        viewModel.selectMenuTab(EMenuMyPagePublic.POST)
    }

}
