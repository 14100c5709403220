/*
 * Hides the comment list by invoking the given visibility callback with false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

internal class CloseCommentListAction(
    private val showCommentListView: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showCommentListView(false)
    }
}
