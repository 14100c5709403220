/*
 * Function object that reports a piece of content through the view model when logged in, and
 * otherwise calls navigateToAccounts instead.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class ReportPartyContent(
    val viewModel: PartyContentViewModel,
    val navigateToAccounts: () -> Unit,
) : (Long) -> Unit {
    override fun invoke(contentId: Long) {
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            viewModel.reportPartyContent(contentId)
        }
    }
}
