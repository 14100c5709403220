/*
 * Handles a lost connection while loading DM settings by running the given callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

fun loadDirectMessageSettingConfigDisconnected(
    onDisconnected: () -> Unit
) {
    onDisconnected()
}
