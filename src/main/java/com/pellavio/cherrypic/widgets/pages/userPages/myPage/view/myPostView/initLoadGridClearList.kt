package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

/**
 * 그리드 아이템 리스트를 초기화하는 함수입니다.
 */
internal suspend fun initLoadGridClearList(model: MyPostViewModel) {
    // Removes every grid item in place, so observers of the list see it empty.
    model._gridItemList.clear()
}
