/*
 * Function object for the floating button that starts a new note: it logs "note_create" with home
 * as origin, creates a fresh note value, makes it the opened note and opens the canvas for its
 * folder.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

class MyPageOnFabClicked(
    private val amplitude: Amplitude,
    private val noteViewModel: MyNoteViewModel,
    private val openedNote: MutableState<NoteValue?>,
    private val navigateToCanvas: (folderName: String, noteCode: String?, noteName: String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        amplitude.track(
            "note_create",
            eventProperties = mapOf(
                "where" to "home",
            ),
        )
        val note = noteViewModel.createNewNoteValue()
        openedNote.value = note
        // Unlike the calendar path, the note code here is an empty string.
        navigateToCanvas(note.noteFolder.name, "", "")
    }
}
