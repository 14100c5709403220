/*
 * Calls the given no-argument callback exactly once and returns nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

/**
 * MyLikeViewModel 내부 함수들
 */
private fun notifyMoveDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
