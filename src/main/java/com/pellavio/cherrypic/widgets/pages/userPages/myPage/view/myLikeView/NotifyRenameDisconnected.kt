/*
 * Runs the provided callback a single time, with no arguments or result.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

/**
 * MyLikeViewModel 내부 함수들
 */
private fun notifyRenameDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
