/*
 * Invokes the success callback once, inlined at the call site, nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend inline fun onCoverSuccess(crossinline onSuccess: () -> Unit) {
    onSuccess()
}
