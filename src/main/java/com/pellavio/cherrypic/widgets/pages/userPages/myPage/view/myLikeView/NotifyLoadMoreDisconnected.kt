/*
 * Invokes the supplied callback once, passing nothing and returning nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

/**
 * MyLikeViewModel 내부 함수들
 */
private fun notifyLoadMoreDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
