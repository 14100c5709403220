/*
 * Dismisses the forced-delete dialog by passing null to its show callback, without deleting
 * anything.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class ForceDeleteDismissAction(
    private val showCommentForceDeleteWithChildAlertDialog: (Pair<Long, Long>?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentForceDeleteWithChildAlertDialog(null)
    }
}
