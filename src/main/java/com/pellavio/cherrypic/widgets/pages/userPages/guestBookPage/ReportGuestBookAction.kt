/*
 * Callable with no arguments: asks the view model to report one guest book, then passes null to
 * the report-dialog callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class ReportGuestBookAction(
    private val viewModel: GuestBookViewModel,
    private val guestBookId: Long,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val showReportDialog: (Long?) -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.reportGuestbook(guestBookId, onError, onDisconnected)
        showReportDialog(null)
    }
}
