/*
 * Invokes the supplied disconnect callback directly; nothing else happens here.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

internal fun postDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
