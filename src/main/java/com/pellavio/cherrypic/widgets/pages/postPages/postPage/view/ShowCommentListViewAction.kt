/*
 * Adapts a Boolean setter into a no-argument action that always passes true to
 * showCommentListView.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

private class ShowCommentListViewAction(
    private val showCommentListView: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showCommentListView(true)
    }
}
