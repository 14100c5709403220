/*
 * Suspend wrapper whose only work is invoking onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend fun saveUserNameDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
