package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

/**
 * 더 많은 그리드 아이템 로드 중 연결이 끊어졌을 때 콜백을 호출하는 함수입니다.
 */
internal suspend fun loadMoreGridOnDisconnected(
    onDisconnected: () -> Unit
) {
    // Passes no data to the caller; existing grid items and the last index stay unchanged.
    onDisconnected()
}
