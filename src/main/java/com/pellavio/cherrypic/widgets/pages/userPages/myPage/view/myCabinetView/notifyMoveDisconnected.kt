/*
 * Runs the move disconnect callback at once, on the caller's coroutine.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

internal suspend fun notifyMoveDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
