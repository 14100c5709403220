/*
 * Returns grid notes whose noteId is selected, in grid order; unmatched selected ids are dropped.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import com.pellavio.cherrypic.models.vo.note.NoteValue

internal suspend fun MyNoteViewModel.selectedItems(): List<NoteValue> {
    val selectedItemList = gridItemList.filter {
        _selectedItemList.contains(it.noteId)
    }

    return selectedItemList
}
