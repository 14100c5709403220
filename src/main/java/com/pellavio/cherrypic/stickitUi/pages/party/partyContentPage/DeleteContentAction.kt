/*
 * No-argument action that asks the view model to delete one content item. It passes a
 * DeleteContentGuard, which either pops back or resets the delete dialog.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class DeleteContentAction(
    private val viewModel: PartyContentViewModel,
    private val contentId: Long,
    private val popBack: () -> Unit,
    private val showDeleteContentDialog: (id: Long?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.deletePartyContent(contentId, DeleteContentGuard(viewModel, popBack, showDeleteContentDialog))
    }
}
