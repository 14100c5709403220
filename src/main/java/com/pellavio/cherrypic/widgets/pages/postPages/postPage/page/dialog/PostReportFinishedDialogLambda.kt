/*
 * Shows the report-finished dialog with both its dismiss and blockPost callbacks bound to
 * singleton actions that do nothing.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.dialog

import androidx.compose.runtime.Composable

internal object PostReportFinishedDialogLambda {
    @Composable
    operator fun invoke() {
        PostReportFinishedDialog(
            onDismissRequest = PostReportFinishedDialogCloseAction,
            blockPost = PostReportFinishedDialogConfirmAction,
        )
    }
}
