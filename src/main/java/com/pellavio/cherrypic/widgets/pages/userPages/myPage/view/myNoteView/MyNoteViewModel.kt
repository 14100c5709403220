/*
 * Keeps a user's notes and note folders on local storage under the app's external files "canvas"
 * directory and exposes them as Compose state for a page grid. Folder metadata lives in
 * folderData.json: loadFolders reads it, while rename, delete and create read it, edit a copy and
 * rewrite it whole with Gson. Each note is a ".chp" directory inside the root or inside a folder's
 * code-named subdirectory. Most calls launch on the IO dispatcher for file work and switch to Main
 * to change the snapshot lists, and several end by calling initLoadGrid to rebuild the grid from
 * disk.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.file.CanvasValue
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The state containers come from the caller, so whoever builds this view model shares them and
 * sees every change made here.
 */
class MyNoteViewModel(
    private val _selectedFolderId: MutableState<Long?>,
    internal val _folderList: SnapshotStateList<NoteFolderValue>,
    internal val _selectedItemList: SnapshotStateList<Long>,
    val gridItemList: SnapshotStateList<NoteValue>,
    private val _refreshing: MutableState<Boolean>,
    private val _folderData: MutableState<NoteFolderData>,
    override val application: Application, override val repoProvider: RepositoryProvider, override val userDefault: CherrypicUserInfo, override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase,
    MyPageContentViewModelBase {
    private val aiChatRepo = repoProvider.aiChatRepo()
    /**
     * Construction throws when the external files directory is unavailable, so no instance exists
     * without a root folder.
     */
    internal val rootFolder =
        File(application.getExternalFilesDir(null) ?: throw Exception("Failed to get root directory"), "canvas")

    init {
        // mkdir creates only the last level, which works here because the parent comes from
        // getExternalFilesDir.
        if (!rootFolder.exists()) {
            rootFolder.mkdir()
        }
    }

    override val selectedFolderId: State<Long?> get() = _selectedFolderId

    override val folderList: SnapshotStateList<NoteFolderValue> get() = _folderList

    override val selectedItemList: SnapshotStateList<Long> get() = _selectedItemList

    /**
     * Runs on Main because it changes snapshot state: it clears first, then with mode true selects
     * every noteId now in the grid, and with false leaves the selection empty.
     */
    override fun selectAllItems(mode: Boolean): Job = viewModelScope.launch(Dispatchers.Main) {
        _selectedItemList.clear()
        if (mode) {
            _selectedItemList.addAll(gridItemList.map { it.noteId })
        }
    }

    /**
     * Adds without checking for an existing entry, and unSelectItem removes a single occurrence.
     */
    fun selectItem(postId: Long) {
        _selectedItemList.add(postId)
    }

    fun unSelectItem(postId: Long) {
        _selectedItemList.remove(postId)
    }

    override fun setSelectedFolderId(folderId: Long?, onError: (String) -> Unit, onDisconnected: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            addInformationBreadCrumb("myPage", "selectFolder: Note")
            // Must be set before initLoadGrid, which reads this value to pick the directory it
            // lists.
            _selectedFolderId.value = folderId
            withContext(Dispatchers.Main) {
                _selectedItemList.clear()
            }
            initLoadGrid(onError, onDisconnected)
        }

    private suspend fun writeFolderData(data: NoteFolderData, onError: (String) -> Unit, onDisconnected: () -> Unit) =
        withContext(Dispatchers.IO) {
            // Opening with append false truncates the file, so it holds only the new JSON.
            val writer = FileWriter(getFolderDataFile(), false)
            writer.write(Gson().toJson(data))
            writer.close()
        }

    private fun getFolderDataFile(): File {
        val jsonFile = File(rootFolder, "folderData.json")
        // Seeds a missing file with an empty fileNames array, so getFolderData always parses
        // something.
        if (!jsonFile.exists()) {
            jsonFile.createNewFile()
            jsonFile.writeText("{\"fileNames\":[]}")
        }
        return jsonFile
    }

    /**
     * Reads the file on every call, so each folder operation starts from what is on disk, not from
     * _folderList.
     */
    private fun getFolderData(): NoteFolderData = Gson().fromJson(getFolderDataFile().readText(), NoteFolderData::class.java)

    override fun loadFolders(onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch(Dispatchers.IO) {
        val folderData = getFolderData()
        // Replaces the list entirely; when fileNames is null the folder list stays empty.
        _folderData.value = folderData
        withContext(Dispatchers.Main) {
            _folderList.clear()
        }
        folderData.fileNames?.let { list ->
            withContext(Dispatchers.Main) {
                _folderList.addAll(list)
            }
        }
    }

    override fun renameFolders(
        folders: List<FolderValueBase>,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Matches entries by folderId and swaps in a copy with the new name, keeping id and
        // folderCode, so no directory is renamed. Unknown ids are ignored, and _folderList changes
        // only when loadFolders runs again.
        val current = getFolderData().fileNames ?: emptyList()
        val copy = current.toMutableList()
        folders.forEach {
            val find = copy.find { it1 -> it1.folderId == it.folderId }
            find?.let { findQ -> copy[copy.indexOf(findQ)] = findQ.copy(folderName = it.folderName) }
        }
        writeFolderData(NoteFolderData(copy), onError, onDisconnected)
    }

    override fun deleteFolders(folderIds: List<Long>, onError: (String) -> Unit, onDisconnected: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val current = getFolderData().fileNames ?: emptyList()
            val copy = current.toMutableList()
            folderIds.forEach {
                val find = copy.find { it1 -> it1.folderId == it }
                if (find != null) {
                    copy.remove(find)
                    // Deleting the selected folder launches a separate job that clears the
                    // selection and reloads the grid from the root.
                    if (_selectedFolderId.value != null && it == _selectedFolderId.value) {
                        setSelectedFolderId(null, onError, onDisconnected)
                    }
                    // Notes of a deleted folder are moved back to the root folder
                    val folder = File(rootFolder, find.folderCode)
                    if (folder.exists()) {
                        // Only ".chp" entries are copied to the root, overwriting same-named notes
                        // there, and then the folder directory is deleted with everything else in
                        // it.
                        folder.listFiles { _, name -> name.endsWith(".chp") }?.forEach { file ->
                            val copyFile = File(rootFolder, file.name)
                            file.copyRecursively(copyFile, true)
                        }
                        folder.deleteRecursively()
                    }
                }
            }
            writeFolderData(NoteFolderData(copy), onError, onDisconnected)
        }

    override fun createFolders(
        names: List<String>,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        val current = getFolderData().fileNames ?: emptyList()
        val copy = current.toMutableList()
        // New ids continue from the highest existing one: with ids 0 and 3, two new names get 4
        // and 5; with no folders they start at 0.
        var startId: Long = if (copy.isNotEmpty()) {
            copy.maxBy { it.folderId!! }.folderId?.plus(1) ?: 0L
        } else 0L
        names.forEach {
            // The random code names the directory on disk, while the display name is kept only in
            // the JSON.
            val newFolderCode = UUID.randomUUID().toString()
            val newFolder = File(rootFolder, newFolderCode)
            newFolder.mkdir()
            copy += NoteFolderValue(startId, it, newFolderCode)
            startId++
        }
        writeFolderData(NoteFolderData(copy), onError, onDisconnected)
        // Runs after the JSON is written; _folderList is not updated here, so the caller reloads
        // folders to see the new ones.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }

    fun moveSelectedToFolderByFolderId(
        folderId: Long?,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // A null id, or one not found in the in-memory folder list, sends the notes to the root.
        val targetFolder = folderId?.let { id ->
            _folderList.find { it.folderId == id }?.let { File(rootFolder, it.folderCode) }
        } ?: rootFolder
        val selectedGridItems =
            withContext(Dispatchers.Main) {
                gridItemList.filter { it.noteId in _selectedItemList }
            }
        selectedGridItems.forEach {
            // Moves each note directory by renaming it into the target, keeping its name.
            it.noteFolder.renameTo(File(targetFolder, it.noteFolder.name))
        }
        withContext(Dispatchers.Main) {
            _selectedItemList.clear()
        }
        initLoadGrid(onError, onDisconnected)
    }

    fun removeSelected(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        val selectedGridItems =
            withContext(Dispatchers.Main) {
                gridItemList.filter { it.noteId in _selectedItemList }
            }
        selectedGridItems.forEach {
            // AI chat messages are keyed by the note directory's name, so they are removed
            // together with the note.
            it.noteFolder.deleteRecursively()
            aiChatRepo.deleteAllMessages(it.noteFolder.name)
        }
        delay(200)
        withContext(Dispatchers.Main) {
            _selectedItemList.clear()
            onSuccess()
        }
        initLoadGrid(onError, onDisconnected)
    }

    // All notes are loaded by initLoadGrid, so there is nothing more to load
    override fun loadMoreGrid(onError: (String) -> Unit, onDisconnected: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
        }

    fun refreshRecentOpenedNote(note: NoteValue): Job = viewModelScope.launch(Dispatchers.IO) {
        // The new modification time makes the next initLoadGrid sort this note first; the grid is
        // reordered now only when the note is already in it.
        note.noteFolder.setLastModified(System.currentTimeMillis())
        withContext(Dispatchers.Main) {
            if (gridItemList.remove(note)) {
                gridItemList.add(0, note)
            }
        }
    }

    override fun initLoadGrid(onError: (String) -> Unit, onDisconnected: () -> Unit, prevLoadedCount: Int): Job =
        viewModelScope.launch(Dispatchers.IO) {
            addInformationBreadCrumb("myPage", "initLoadList: Note")
            // Stays true for the whole load and is reset at the end.
            _refreshing.value = true
            // A selected id that no longer matches a folder falls back to the root.
            val targetFolder = _selectedFolderId.value?.let { selectedId ->
                _folderList.find { it.folderId == selectedId }?.let { item ->
                    File(rootFolder, item.folderCode)
                } ?: rootFolder
            } ?: rootFolder
            withContext(Dispatchers.Main) {
                gridItemList.clear()
            }
            if (targetFolder.exists()) {
                // Notes are listed newest first by modification time; listFiles gives null when
                // the path is not a readable directory, which leaves the grid empty.
                val files = targetFolder.listFiles { _, name ->
                    name.endsWith(".chp")
                }?.toList()?.sortedByDescending { it.lastModified() }
                // Each paper's thumbnail lives under its version folder when the paper has one
                val noteList = files?.mapIndexed { index, it ->
                    val canvasFile = File(it, "canvas")
                    // The "canvas" file holds a CanvasValue whose papers list gives the paper
                    // directory names.
                    if (canvasFile.exists()) {
                        val canvasValue =
                            Gson().fromJson(canvasFile.readText(), CanvasValue::class.java)
                        // Each paper name maps to its thumbnail file, or to null when the paper
                        // file is missing or blank; papers without one are left out, the rest
                        // stay in canvas order.
                        NoteValue(index.toLong(), it, canvasValue.papers.mapNotNull { paperName ->
                            val paperFile = File(it, "$paperName/paper")
                            if (paperFile.exists()) {
                                val paperJsonString = paperFile.readText()

                                if (paperJsonString.isNotBlank()) {
                                    val json = JSONObject(paperJsonString)
                                    if (json.has("version")) {
                                        File(
                                            it,
                                            "$paperName/${json.optString("version")}/thumbnail"
                                        )
                                    } else {
                                        File(it, "$paperName/thumbnail")
                                    }
                                } else null
                            } else null
                        })
                    } else {
                        // A note without a canvas file still shows in the grid, with no
                        // thumbnails.
                        NoteValue(index.toLong(), it, listOf())
                    }
                }
                withContext(Dispatchers.Main) {
                    noteList?.let { gridItemList.addAll(it) }
                }
            }
            // Set on the IO thread after the Main update has finished.
            _refreshing.value = false
        }

    fun getRefreshing(): State<Boolean> = _refreshing

    fun createNewNoteValue(): NoteValue {
        // Reuses the highest current noteId without adding one, so with grid ids 0 to 4 the new
        // value gets 4; an empty grid gives 0.
        val lastNoteId: Long = gridItemList.map { it.noteId }.maxOrNull() ?: 0
        // Only a File path is made here; the directory itself is not created.
        val noteFolder = File(rootFolder, "${UUID.randomUUID()}.chp")
        return NoteValue(lastNoteId, noteFolder, listOf())
    }
}
