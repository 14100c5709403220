/*
 * Hides the comment list by calling showCommentListView with false on each invocation.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

internal class PostPagePostTabletHideCommentList(
    private val showCommentListView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentListView(false)
    }
}
