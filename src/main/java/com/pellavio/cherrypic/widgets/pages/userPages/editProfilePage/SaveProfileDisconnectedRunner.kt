/*
 * Invokes the disconnect callback once; crossinline forbids non-local returns inside that lambda.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend inline fun onSaveProfileDisconnected(crossinline onDisconnected: () -> Unit) {
    onDisconnected()
}
