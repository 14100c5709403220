/*
 * Empties the selected note id list, dropping every current selection.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

internal suspend fun MyNoteViewModel.clearSelected() {
    _selectedItemList.clear()
}
