/*
 * Adapts a close callback into a function object that forwards every call to it.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

internal class CloseSubcommentListAction(
    private val closeSubcommentListView: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        closeSubcommentListView()
    }
}
