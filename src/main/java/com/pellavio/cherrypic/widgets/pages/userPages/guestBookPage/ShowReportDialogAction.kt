/*
 * Callable with no arguments: passes null to showReportDialog.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class ShowReportDialogAction(private val showReportDialog: (Long?) -> Unit) : () -> Unit {
    override fun invoke() {
        showReportDialog(null)
    }
}
