/*
 * Runs the given disconnect callback at once, on the caller's coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

internal suspend fun invokeOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
