/*
 * Defines a no-op task, and boostPostListFixedPostJob simply returns its Unit result.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal fun emptyHomePostListTask() {
}

internal fun boostPostListFixedPostJob(onDisconnected: () -> Unit, onError: (String) -> Unit) = emptyHomePostListTask()
