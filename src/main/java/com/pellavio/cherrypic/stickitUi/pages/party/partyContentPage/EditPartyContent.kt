/*
 * Function object that shows the edit-content popup for a content id when logged in; when logged
 * out it calls navigateToAccounts, and no popup is shown.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class EditPartyContent(
    val viewModel: PartyContentViewModel,
    val navigateToAccounts: () -> Unit,
    val showEditContentPopup: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(contentId: Long) {
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            showEditContentPopup(contentId)
        }
    }
}
