/*
 * Invokes the given success callback for post deletion, with no other work.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun deletePostSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
