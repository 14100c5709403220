/*
 * Opens the detail panel on the rewards tab when the detail argument is "ranking".
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.ETabPartyContentInfo

suspend fun applyDetailTab(
    detail: String?,
    expandDetail: (Boolean) -> Unit,
    viewModel: PartyContentViewModel,
) {
    // Any other value, including null, leaves both the panel and the tab unchanged.
    if (detail != null && detail == "ranking") {
        expandDetail(true)
        viewModel.selectTab(ETabPartyContentInfo.REWARDS)
    }
}
