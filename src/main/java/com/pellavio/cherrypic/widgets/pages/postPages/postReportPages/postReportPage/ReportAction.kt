/*
 * Reports the post through the view model when invoked, forwarding the error and disconnect
 * callbacks and popping back with the result on success.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

internal class ReportAction(
    private val viewModel: PostReportPageViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val popBackWithResult: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.reportPost(
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = PopBackWithResultAction(popBackWithResult)
        )
    }
}
