/*
 * Callable with no arguments: asks the view model to delete one guest book, then passes null to
 * the delete-dialog callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class DeleteGuestBookAction(
    private val viewModel: GuestBookViewModel,
    private val guestBookId: Long,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val showDeleteDialog: (Long?) -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteGuestBook(guestBookId, onError, onDisconnected)
        showDeleteDialog(null)
    }
}
