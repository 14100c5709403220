/*
 * Turns a follow-button press into a view-model call: signed-out users are sent to the accounts
 * screen, otherwise the current follow state picks cancel or add, with failures reported through
 * the supplied callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

class FollowToggleAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isCurrentlyFollowing: Boolean) {
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else if (isCurrentlyFollowing) {
            viewModel.cancelFollow(onError = onError, onDisconnected = onDisconnected)
        } else {
            viewModel.addFollow(onError = onError, onDisconnected = onDisconnected)
        }
    }
}
