/*
 * Calls the disconnect callback once; being suspend, it needs a coroutine or suspend caller.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend inline fun onPurchaseDisconnected(crossinline onDisconnected: () -> Unit) {
    onDisconnected()
}
