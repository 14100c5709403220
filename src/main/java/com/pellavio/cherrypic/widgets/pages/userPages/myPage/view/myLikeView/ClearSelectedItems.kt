/*
 * Empties the view model's selected-item list, dropping every current selection.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

/**
 * MyLikeViewModel 내부 함수들
 */
private fun MyLikeViewModel.clearSelectedItems() {
    _selectedItemList.clear()
}
