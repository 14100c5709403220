/*
 * Tags for the add and edit buttons of the my page folder bar, its edit-mode start and done
 * buttons, and its select-all check box.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.myPage

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagMyPageFolderBar(
    override val tag: String
) : CherrypicETestTag {
    ADD_FOLDER_BUTTON("my page folder bar add folder button"),
    EDIT_FOLDER_BUTTON("my page folder bar edit folder button"),
    EDIT_MODE_START_BUTTON("my page folder bar edit mode start button"),
    SELECT_ALL_CHECK_BOX("my page folder bar select all check box"),
    EDIT_MODE_DONE_BUTTON("my page folder bar edit mode done button")
}
