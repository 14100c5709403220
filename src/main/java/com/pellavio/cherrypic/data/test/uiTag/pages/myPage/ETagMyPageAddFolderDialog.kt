/*
 * Tag strings for the parts of the add-folder dialog. It implements no tag interface, so callers
 * read the public tag property directly.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.myPage

enum class ETagMyPageAddFolderDialog(
    val tag: String
) {
    TITLE_ICON("add folder dialog title icon"),
    TITLE_TEXT("add folder dialog title text"),
    FOLDER_NAME_TEXT_FIELD("add folder dialog folder name text field"),
    FOLDER_NAME_TEXT_FIELD_HINT("add folder dialog folder name text field hint"),
    FOLDER_NAME_TEXT_FIELD_INDICATOR("add folder dialog folder name text field indicator"),
    CONFIRM_BUTTON("add folder dialog confirm button"),
    CANCEL_BUTTON("add folder dialog cancel button"),
}
