/*
 * Two user-page post views: a calendar and a grid.
 */
package com.pellavio.cherrypic.data.enumData.category

enum class ECategoryUserPagePost {
    CALENDAR,
    GRID_POST
}
