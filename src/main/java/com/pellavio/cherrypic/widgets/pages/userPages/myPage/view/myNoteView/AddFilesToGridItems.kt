/*
 * Appends the given notes to the model's grid item list; a null list adds nothing and the call
 * returns null.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import com.pellavio.cherrypic.models.vo.note.NoteValue

internal suspend fun addFilesToGridItems(model: MyNoteViewModel, files: List<NoteValue>?) = files?.let { model.gridItemList.addAll(it) }
