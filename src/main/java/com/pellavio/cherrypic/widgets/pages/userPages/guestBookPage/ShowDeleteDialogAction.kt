/*
 * Callable with no arguments: passes null to showDeleteDialog.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class ShowDeleteDialogAction(private val showDeleteDialog: (Long?) -> Unit) : () -> Unit {
    override fun invoke() {
        showDeleteDialog(null)
    }
}
