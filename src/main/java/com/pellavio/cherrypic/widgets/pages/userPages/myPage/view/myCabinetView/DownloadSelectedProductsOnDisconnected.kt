/*
 * Invokes the supplied no-argument callback once; no other logic.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

internal suspend fun downloadSelectedProductsOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
