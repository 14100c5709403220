/*
 * Runs the given disconnect callback and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

fun loadMoreCommentListDisconnected(
    onDisconnected: () -> Unit
){
    onDisconnected()
}
