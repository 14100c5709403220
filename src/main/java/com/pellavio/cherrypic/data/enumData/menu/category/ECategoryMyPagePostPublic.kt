/*
 * Public post view choices that other() toggles between, coded 0 and 1.
 */
package com.pellavio.cherrypic.data.enumData.menu.category

enum class ECategoryMyPagePostPublic: ECategoryMyPagePost {
    GRID_POST,
    CALENDAR
}
