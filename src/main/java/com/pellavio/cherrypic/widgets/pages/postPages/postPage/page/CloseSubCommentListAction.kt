/*
 * Forwards each invocation to the supplied sub-comment-list close callback and adds no other
 * logic.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

internal class CloseSubCommentListAction(
    private val closeSubCommentListView: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeSubCommentListView()
    }
}
