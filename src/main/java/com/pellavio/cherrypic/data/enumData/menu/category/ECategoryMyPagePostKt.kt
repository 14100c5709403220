/*
 * These helpers work with the my page post view choices. They toggle between the two public views,
 * map those views to and from stored integers (0 for grid, 1 for calendar, and anything unknown
 * falls back to calendar), and pick the icon and label resources for the dropdown.
 */
package com.pellavio.cherrypic.data.enumData.menu.category

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost

/**
 * 개인 마이 포스트 페이지의 마이 포스트 보기 방식 다른 하나 불러오기
 * */
fun ECategoryMyPagePostPublic.other(): ECategoryMyPagePostPublic {
    return when(this) {
        ECategoryMyPagePostPublic.GRID_POST -> { ECategoryMyPagePostPublic.CALENDAR }
        ECategoryMyPagePostPublic.CALENDAR -> { ECategoryMyPagePostPublic.GRID_POST }
    }
}

fun ECategoryMyPagePostPublic.parseToInt(): Int {
    return when (this) {
        ECategoryMyPagePostPublic.GRID_POST -> 0
        ECategoryMyPagePostPublic.CALENDAR -> 1
    }
}

/**
 * This is the inverse of parseToInt: 0 gives GRID_POST, while 1, null or any other number such as
 * 7 gives CALENDAR.
 */
fun parseDefaultPostView(value: Int?): ECategoryMyPagePostPublic {
    return when (value) {
        0 -> ECategoryMyPagePostPublic.GRID_POST
        1 -> ECategoryMyPagePostPublic.CALENDAR
        else -> ECategoryMyPagePostPublic.CALENDAR
    }
}

/**
 * UserPagePost와 parseDefaultPostView 기능 합친 Parsing
 * */
fun parseUserDefaultPostView(value: Int?): ECategoryUserPagePost {
    return when (value) {
        0 -> ECategoryUserPagePost.GRID_POST
        1 -> ECategoryUserPagePost.CALENDAR
        else -> ECategoryUserPagePost.CALENDAR
    }
}

fun ECategoryMyPagePost.getIconRes(): Int {
    // Icons come from a different R class than the labels below, and any implementation other than
    // the three listed falls back to the grid icon.
    return if (this == ECategoryMyPagePostPublic.CALENDAR) R.drawable.post_page_calendar_icon
    else if (this == ECategoryMyPagePostPublic.GRID_POST) R.drawable.post_page_grid_icon
    else if (this == ECategoryMyPagePostPrivate.STATISTIC) R.drawable.post_page_stats_icon
    else R.drawable.post_page_grid_icon
}

fun ECategoryMyPagePost.getTextRes(): Int {
    return if (this == ECategoryMyPagePostPublic.CALENDAR) com.pellavio.cherrypic.R.string.my_page_post_mobile_dropdown_calendar
    else if (this == ECategoryMyPagePostPublic.GRID_POST ) com.pellavio.cherrypic.R.string.my_page_post_mobile_dropdown_grid
    else if (this == ECategoryMyPagePostPrivate.STATISTIC) com.pellavio.cherrypic.R.string.my_page_post_mobile_dropdown_stats
    else com.pellavio.cherrypic.R.string.my_page_post_mobile_dropdown_grid
}

/**
 * The extension and this wrapper both compile to a static method taking the enum, so JvmName keeps
 * their JVM signatures apart.
 */
@JvmName("otherOf")
fun other(category: ECategoryMyPagePostPublic): ECategoryMyPagePostPublic = category.other()

@JvmName("iconResOf")
fun getIconRes(category: ECategoryMyPagePost): Int = category.getIconRes()

/**
 * Inside, the one-argument call resolves to the top-level parser, not back to this extension.
 */
@JvmName("parseDefaultPostViewOf")
fun Int?.parseDefaultPostView(): ECategoryMyPagePostPublic = parseDefaultPostView(this)
