/*
 * Clears every selected note id, then runs the onSuccess callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

internal suspend fun MyNoteViewModel.removeSelectedDone(
    onSuccess: () -> Unit
) {
    _selectedItemList.clear()
    onSuccess()
}
