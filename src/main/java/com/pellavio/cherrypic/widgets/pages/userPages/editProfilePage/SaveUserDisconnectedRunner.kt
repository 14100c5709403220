/*
 * Calls the disconnect callback once and does nothing further after it.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend inline fun onSaveUserDisconnected(crossinline onDisconnected: () -> Unit) {
    onDisconnected()
}
