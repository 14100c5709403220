/*
 * Builds a MyNoteViewModel inside composition, creating each state holder with remember,
 * rememberSaveable or rememberSnapshotStateList so it survives recomposition, then passing them
 * with the application, user info, repository provider and a composition-bound coroutine scope
 * into the constructor.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getMyNoteViewModel(): MyNoteViewModel {
    //MyNoteModal state
    val recentOpenedNoteSelectedItemMode = remember {
        mutableStateOf(NoteFolderData(emptyList()))
    }

    val isLoading = remember {
        mutableStateOf(false)
    }

    val gridItemList = rememberSnapshotStateList<NoteValue>()
    // Only the focused note id uses rememberSaveable, so unlike the plain remember states above it
    // can be restored after the activity is recreated.
    val focusedItemNoteId = rememberSaveable { mutableStateOf<Long?>(null) }
    val folderItemList = rememberSnapshotStateList<NoteFolderValue>()
    val selectedItemList = rememberSnapshotStateList<Long>()
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // Coroutines launched in this scope are cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    return MyNoteViewModel(
        focusedItemNoteId,
        folderItemList,
        selectedItemList,
        gridItemList,
        isLoading,
        recentOpenedNoteSelectedItemMode,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
