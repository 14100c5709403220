/*
 * Invokes the success callback once; the inline body adds no further work.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend inline fun onPurchaseSuccess(crossinline onSuccess: () -> Unit) {
    onSuccess()
}
