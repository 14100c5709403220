/*
 * Invokes the disconnection callback, which refreshHomePostList runs on the main dispatcher when
 * offline.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal suspend fun callOnDisconnectedFromPostJob(onDisconnected: () -> Unit) {
    // 서버와 연결되지 않은 경우
    onDisconnected()
}

internal suspend fun subscriptionStatusDisconnected(onDisconnected: () -> Unit) = callOnDisconnectedFromPostJob(onDisconnected)
