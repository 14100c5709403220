/*
 * Runs the given no-argument callback once and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal fun addLikeDisconnected(onInternetDisconnected: () -> Unit) {
    onInternetDisconnected()
}
