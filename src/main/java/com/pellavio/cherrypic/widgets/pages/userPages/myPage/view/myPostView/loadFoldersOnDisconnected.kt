package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

/**
 * 폴더 로드 중 연결이 끊어졌을 때 콜백을 호출하는 함수입니다.
 */
internal suspend fun loadFoldersOnDisconnected(
    onDisconnected: () -> Unit
) {
    // Passes no data to the caller; the folder list is left unchanged.
    onDisconnected()
}
