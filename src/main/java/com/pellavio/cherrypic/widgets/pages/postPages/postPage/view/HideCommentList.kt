/*
 * No-argument callback that hides the comment list by passing false to its toggle.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

private class HideCommentList(private val showCommentListView: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        showCommentListView(false)
    }
}
