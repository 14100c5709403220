/*
 * Function object that opens an existing note in the canvas: it logs "note_open" to Amplitude and
 * Firebase, marks the note as opened and stamps its folder's last-modified time. It then builds
 * the canvas path from the folder currently selected in the note view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel

class MyPageOpenCanvas(
    private val amplitude: Amplitude,
    private val openedNote: MutableState<NoteValue?>,
    private val noteViewModel: MyNoteViewModel,
    private val navigateToCanvas: (folderName: String, noteCode: String?, noteName: String) -> Unit,
) : (NoteValue) -> Unit {
    override fun invoke(item: NoteValue) {
        amplitude.track("note_open")
        logEventFirebase("note_open")
        openedNote.value = item
        val success = item.noteFolder.setLastModified(getCurrentEpochSecondMillis())
        // Null when no folder in the list has the selected folder id.
        val folderCode =
            noteViewModel.folderList.find { it.folderId == noteViewModel.selectedFolderId.value }?.folderCode
        // Without a matching folder, the plain folder name is used whether or not the timestamp
        // was set.
        if (folderCode == null) {
            navigateToCanvas(item.noteFolder.name, "", "")
        } else if (success) {
            navigateToCanvas(
                "$folderCode/${item.noteFolder.name}",
                "",
                "",
            )
        }
    }
}
