/*
 * Wraps a close callback as a no-argument action that forwards each call unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

private class CloseSubcommentListAction(
    private val closeSubcommentListView: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        closeSubcommentListView()
    }
}
