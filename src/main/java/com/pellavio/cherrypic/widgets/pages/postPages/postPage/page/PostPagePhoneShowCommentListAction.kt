/*
 * Action that opens the comment list view by calling showCommentListView(true).
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

class PostPagePhoneShowCommentListAction(private val showCommentListView: (Boolean) -> Unit) : () -> Unit {

    override operator fun invoke() { showCommentListView(true) }

}
