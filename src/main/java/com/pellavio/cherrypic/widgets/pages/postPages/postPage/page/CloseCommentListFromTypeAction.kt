/*
 * Behaves like CloseCommentListAction: each invocation calls the visibility callback with false,
 * hiding the comment list.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

internal class CloseCommentListFromTypeAction(
    private val showCommentListView: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showCommentListView(false)
    }
}
