/*
 * Calls the disconnect callback once with no argument and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend inline fun onSaveCoverDisconnected(crossinline onDisconnected: () -> Unit) {
    onDisconnected()
}
