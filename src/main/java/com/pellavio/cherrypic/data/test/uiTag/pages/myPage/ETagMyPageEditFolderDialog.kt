package com.pellavio.cherrypic.data.test.uiTag.pages.myPage

/**
 * Tag strings for the edit-folder dialog, including its add-folder and edit-folder buttons. It
 * implements no tag interface.
 */
enum class ETagMyPageEditFolderDialog(
    val tag: String
) {
    TITLE_ICON("edit folder dialog title icon"),
    TITLE_TEXT("edit folder dialog title text"),
    ADD_FOLDER_BUTTON("edit folder dialog add folder button"),
    EDIT_FOLDER_BUTTON("edit folder dialog edit folder button"),
    CONFIRM_BUTTON("edit folder dialog confirm button"),
    CANCEL_BUTTON("edit folder dialog cancel button"),
}
