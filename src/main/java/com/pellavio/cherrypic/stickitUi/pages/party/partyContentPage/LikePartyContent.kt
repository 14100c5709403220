/*
 * Function object that passes the like flag and position unchanged to the view model's
 * likePartyContent when logged in, and otherwise calls navigateToAccounts.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class LikePartyContent(
    private val viewModel: PartyContentViewModel,
    private val navigateToAccounts: () -> Unit,
) : (Boolean, Long) -> Unit {
    override fun invoke(like: Boolean, position: Long) {
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            viewModel.likePartyContent(like, position)
        }
    }
}
