/*
 * Closes the self-delete dialog without deleting anything, by passing null to its show callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import kotlin.Pair

internal class SelfDeleteDialogDismiss(
    private val showCommentSelfDeleteAlertDialog: (Pair<Long, Long>?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentSelfDeleteAlertDialog(null)
    }
}
