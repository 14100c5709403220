/*
 * Closes the force-delete dialog without deleting anything, by handing null to its show callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import kotlin.Pair

internal class ForceDeleteDialogDismiss(
    private val showCommentForceDeleteAlertDialog: (Pair<Long, Long>?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentForceDeleteAlertDialog(null)
    }
}
