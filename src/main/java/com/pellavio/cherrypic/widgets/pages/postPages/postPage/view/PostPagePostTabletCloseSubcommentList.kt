/*
 * Wraps a close-subcomment-list action so it can be passed as a plain callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

internal class PostPagePostTabletCloseSubcommentList(
    private val closeSubcommentListView: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        closeSubcommentListView()
    }
}
