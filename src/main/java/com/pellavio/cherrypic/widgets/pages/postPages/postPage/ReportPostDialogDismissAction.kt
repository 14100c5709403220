/*
 * Dismiss callback for the report-post dialog that sets its shared visibility state to false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class ReportPostDialogDismissAction(
    private val reportPostDialogVisibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        reportPostDialogVisibility.value = false
    }

}
