/*
 * Invokes the supplied disconnection callback once; checkInNotYetDisconnected delegates to
 * callOnDisconnectedFromCheckIn unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal suspend fun callOnDisconnectedFromCheckIn(onDisconnected: () -> Unit) {
    // 서버와 연결되지 않은 경우
    onDisconnected()
}

internal suspend fun checkInNotYetDisconnected(onDisconnected: () -> Unit) = callOnDisconnectedFromCheckIn(onDisconnected)
