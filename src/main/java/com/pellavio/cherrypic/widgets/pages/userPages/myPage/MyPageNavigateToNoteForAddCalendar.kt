/*
 * Function object that starts a new note from the calendar: it logs a "note_create" event with the
 * calendar as origin, creates a fresh note value, stores it as the opened note, then opens the
 * canvas for that note's folder.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

class MyPageNavigateToNoteForAddCalendar(
    private val amplitude: Amplitude,
    private val noteViewModel: MyNoteViewModel,
    private val openedNote: MutableState<NoteValue?>,
    private val navigateToCanvas: (folderName: String, noteCode: String?, noteName: String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        amplitude.track(
            "note_create",
            eventProperties = mapOf(
                "where" to "calendar",
            ),
        )
        val note = noteViewModel.createNewNoteValue()
        openedNote.value = note
        // The received string is passed as the note code, with an empty note name.
        navigateToCanvas(note.noteFolder.name, it, "")
    }
}
