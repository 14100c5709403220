/*
 * Function object that passes the chosen default post view category to the my-page view model's
 * setter, along with the error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic

class MyPageSetDefaultPostView(
    private val viewModel: MyPageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (ECategoryMyPagePostPublic) -> Unit {
    override fun invoke(defaultPostView: ECategoryMyPagePostPublic) {
        viewModel.setDefaultPostView(
            defaultPostView = defaultPostView,
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}
