/*
 * Each call shows the comment list by passing true to the visibility callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

internal class ShowCommentListAction(
    private val showCommentListView: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        showCommentListView(true)
    }
}
