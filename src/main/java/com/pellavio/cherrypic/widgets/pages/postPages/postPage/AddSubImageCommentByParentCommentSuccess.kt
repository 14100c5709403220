/*
 * Invokes the caller's success callback once; the suspend function itself never suspends.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun addSubImageCommentByParentCommentSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
