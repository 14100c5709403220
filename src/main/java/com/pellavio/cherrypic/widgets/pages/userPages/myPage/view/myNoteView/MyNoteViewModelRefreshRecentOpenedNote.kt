/*
 * Rebuilds a note's thumbnail file list from its on-disk canvas and hands it to the grid list. The
 * canvas JSON lists paper ids, each paper file decides between a versioned and an unversioned
 * thumbnail path, and upsertData gets a noteId match plus the note copied with the new thumbnails.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import com.pellavio.cherrypic.models.file.CanvasValue
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.utils.snapshotStateList.upsertData
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File

internal suspend fun MyNoteViewModel.refreshRecentOpenedNote(note: NoteValue) {
    val noteFolder = File(note.noteFolder, "canvas")
    // Without a canvas file nothing is read and the grid stays unchanged.
    if (noteFolder.exists()) {
        //refresh thumbnail
        val papers = Gson().fromJson(noteFolder.readText(), CanvasValue::class.java).papers
        val noteThumbnail = papers.mapNotNull {
            // Each paper id from the canvas maps to one entry; a paper whose file is missing or
            // blank is left out.
            val paper = File(note.noteFolder, "$it/paper")
            if (paper.exists()) {
                val paperFolder = paper.readText()
                if (paperFolder.isBlank()) return@mapNotNull null
                val parsedJson = JSONObject(paperFolder)
                // Example: paper id p1 with version v2 yields p1/v2/thumbnail, while a paper
                // without a version key yields p1/thumbnail.
                if (parsedJson.has("version")) {
                    val version = parsedJson.optString("version")
                    File(note.noteFolder, "$it/$version/thumbnail")
                } else {
                    File(note.noteFolder, "$it/thumbnail")
                }
            } else null
        }
        gridItemList.upsertData(
            { it.noteId == note.noteId },
            note.copy(noteThumbnail = noteThumbnail)
        ) {
            note.copy(noteThumbnail = noteThumbnail)
        }
    }
}
