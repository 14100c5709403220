package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

/**
 * 연결이 끊어졌을 때 콜백을 호출하는 함수입니다.
 * 
 * @param onDisconnected 연결 끊김을 처리하는 콜백
 */
internal suspend fun initLoadGridOnDisconnected(
    onDisconnected: () -> Unit
) {
    // Passes no data to the caller; the callback alone decides how to react to a lost connection.
    onDisconnected()
}
