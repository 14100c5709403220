/*
 * Invokes the supplied disconnected callback, with no arguments, for the grid load.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

private suspend fun initLoadGridOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
