/*
 * Invokes the supplied disconnect callback directly, with no other handling.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

internal fun followersDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
