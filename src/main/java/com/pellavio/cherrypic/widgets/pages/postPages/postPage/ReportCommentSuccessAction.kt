/*
 * Signals a successful comment report by calling the caller's callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun reportCommentSuccessAction(onSuccess: () -> Unit){
    onSuccess()
}
