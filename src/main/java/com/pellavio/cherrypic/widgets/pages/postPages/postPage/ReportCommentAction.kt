/*
 * Reports the comment given at construction through the view model, passing the error and
 * disconnect callbacks; the trailing callback clears the dialog's comment id.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class ReportCommentAction(
    private val viewModel: PostViewModel,
    private val commentId: Long,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val showReportCommentDialog: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.reportComment(
            commentId,
            onError,
            onDisconnected
        ) {
            showReportCommentDialog.value = null
        }
    }
}
