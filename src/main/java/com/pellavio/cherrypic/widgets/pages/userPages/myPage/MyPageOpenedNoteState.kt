/*
 * Singleton factory that returns a new Compose state for the opened note, starting at null; each
 * call gives a separate state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.models.vo.note.NoteValue

object MyPageOpenedNoteState : () -> MutableState<NoteValue?> {
    override fun invoke(): MutableState<NoteValue?> {
        return mutableStateOf(null)
    }
}
