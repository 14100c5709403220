/*
 * Opens a direct message with the page's user only after checkUserBlockAnd checks the block state:
 * when blocked, it refreshes the profile and reloads posts; otherwise, it navigates to the
 * conversation.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class DirectMessageBlockCheckAction(private val viewModel: UserPageViewModel, private val userId: Long, private val onDisconnected: () -> Unit, private val onError: (String) -> Unit, private val refreshProfile: () -> Unit, private val navigateToDirectMessage: (Long) -> Unit) : () -> Unit {
    override fun invoke() {
        // A signed-out viewer gets no response, because the tap is ignored.
        if (viewModel.isLogin())
            viewModel.checkUserBlockAnd(
                userId = userId,
                onDisconnected = onDisconnected,
                onError = onError,
                onBlocked = RefreshProfileThenLoadPostAction(refreshProfile = refreshProfile, viewModel = viewModel, userId = userId, onDisconnected = onDisconnected, onError = onError),
                onNotBlocked = NavigateToDirectMessageByUserIdAction(navigateToDirectMessage = navigateToDirectMessage, userId = userId)
            )
    }
}
