/*
 * Invokes the supplied no-argument callback once and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

internal suspend fun downloadItemOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected.invoke()
}
