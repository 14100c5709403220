package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

/**
 * Only _selectedItemList is cleared; no other selection state changes here.
 */
suspend fun MyPostViewModel.setSelectedFolderIdClear(){
    // 선택된 아이템 목록 초기화
    _selectedItemList.clear()
}
