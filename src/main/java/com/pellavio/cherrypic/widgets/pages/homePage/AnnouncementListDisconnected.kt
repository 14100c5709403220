package com.pellavio.cherrypic.widgets.pages.homePage

/**
 * Runs the given no-argument callback once and does nothing else.
 */
internal fun announcementListDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
