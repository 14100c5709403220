package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import com.pellavio.cherrypic.models.vo.note.NoteValue

/**
 * Returns a predicate that is true for any note equal to the given one under its equals.
 */
internal fun sameNoteAs(note: NoteValue): (NoteValue) -> Boolean = { it == note }
