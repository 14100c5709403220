/*
 * Tags for the liked-items view, covering its folder bar, selection snack bar, grid, empty state
 * and folder dialogs. It implements no tag interface.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.myPage

enum class ETagMyPageMyLikeView(
    val tag: String
) {
    FOLDER_BAR("view my like folder bar"),
    FOLDER_BAR_ITEM_ALL("view my like folder bar item all"),
    FOLDER_BAR_ITEM("view my like folder bar item"),
    FOLDER_BAR_ADD_BUTTON("view my like folder bar add button"),
    FOLDER_BAR_EDIT_BUTTON("view my like folder bar edit button"),
    FOLDER_BAR_SELECT_ALL_CHECKBOX("view my like folder bar select all checkbox"),
    FOLDER_BAR_SELECT_BUTTON("view my like folder bar select button"),
    SELECT_ACTION_SNACK_BAR("view my like select action snack bar"),
    SELECT_ACTION_SNACK_BAR_MENU_MESSAGE("view my like select action snack bar menu message"),
    SELECT_ACTION_SNACK_BAR_MENU_MOVE("view my like select action snack bar menu move"),
    EMPTY_VIEW("view my like empty view"),
    GRID_VIEW("view my like grid view"),
    GRID_ITEM("view my like grid item"),
    /**
     * A different string from GRID_ITEM, so tests can tell grid items in select mode from plain
     * ones.
     */
    GRID_ITEM_MODE_SELECT("view my like grid item mode select"),
    CREATE_FOLDER_DIALOG("view my like create folder dialog"),
    /**
     * Has its own string apart from CREATE_FOLDER_DIALOG, so the finished dialog can be found
     * separately.
     */
    CREATE_FOLDER_DIALOG_FINISHED("view my like create folder dialog finished"),
    EDIT_FOLDER_DIALOG("view my like edit folder dialog"),
}
