/*
 * Invokes the supplied callback once and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

internal suspend fun initLoadGridOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected.invoke()
}
