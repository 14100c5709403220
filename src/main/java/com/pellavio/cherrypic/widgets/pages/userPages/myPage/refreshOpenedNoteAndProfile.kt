/*
 * Refreshes the last opened note and then clears it, and reloads the user's own profile; each part
 * runs only when its value is non-null.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel

fun refreshOpenedNoteAndProfile(
    openedNote: MutableState<NoteValue?>,
    viewModel: MyPageViewModel,
    noteViewModel: MyNoteViewModel,
    profileViewModel: MyProfileViewModel,
    onDisconnected: () -> Unit,
    onError: (String) -> Unit,
) {
    if (openedNote.value != null) {
        noteViewModel.refreshRecentOpenedNote(openedNote.value!!)
        // Clearing after the refresh means each opened note is refreshed once, not on every later
        // call.
        openedNote.value = null
    }
    // The profile load is started without waiting for it; the callbacks go in onDisconnected,
    // onError order to match loadUserSelf.
    if (viewModel.userValue.value != null) profileViewModel.loadUserSelf(
        viewModel.userValue.value!!.userId, onDisconnected, onError
    )
}
