/*
 * Function object that asks the view model to download a party's background when logged in, and
 * otherwise calls navigateToAccounts instead.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class DownloadPartyBackground(
    val viewModel: PartyContentViewModel,
    val navigateToAccounts: () -> Unit,
) : (Long) -> Unit {
    override fun invoke(partyId: Long) {
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            viewModel.downloadBackground(partyId)
        }
    }
}
