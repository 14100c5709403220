/*
 * Closes the report-comment dialog by clearing the comment id its state holds.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class ClearReportCommentDialog(
    private val showReportCommentDialog: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        showReportCommentDialog.value = null
    }
}
