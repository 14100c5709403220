/*
 * When invoked, passes null to the report-message dialog callback, which takes a nullable
 * ChatMessage.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.directMessage.ChatMessage

class ShowReportMessageDialogAction(
    private val showReportMessageDialog: (ChatMessage?) -> Unit
): () -> Unit {
    override fun invoke() {
        showReportMessageDialog(null)
    }
}
