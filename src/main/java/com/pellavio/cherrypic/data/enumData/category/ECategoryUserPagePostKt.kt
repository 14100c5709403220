/*
 * Gives each user-page view its drawable icon and toggles between the two views. The functions at
 * the end expose the same helpers to Java under separate names.
 */
@file:JvmName("ECategoryUserPagePostKt")

package com.pellavio.cherrypic.data.enumData.category

import anse.yeeun.stickit.ui.R

val ECategoryUserPagePost.iconRes get() = when (this) {
    ECategoryUserPagePost.CALENDAR -> R.drawable.post_page_calendar_icon
    ECategoryUserPagePost.GRID_POST -> R.drawable.post_page_grid_icon
}

/**
 * With only two constants, this always returns the view the receiver is not.
 */
fun ECategoryUserPagePost.other(): ECategoryUserPagePost {
    return when (this) {
        ECategoryUserPagePost.CALENDAR -> ECategoryUserPagePost.GRID_POST
        ECategoryUserPagePost.GRID_POST -> ECategoryUserPagePost.CALENDAR
    }
}

/**
 * The property getter, this extension and the function below each take one ECategoryUserPagePost,
 * so without distinct JvmName values their JVM signatures would clash.
 */
@JvmName("iconResOf")
fun ECategoryUserPagePost.getIconRes(): Int = iconRes

@JvmName("iconResOfCategory")
fun getIconRes(category: ECategoryUserPagePost): Int = category.iconRes

/**
 * Needs its own JvmName for the same reason, because the extension other() compiles to the same
 * static signature.
 */
@JvmName("otherOf")
fun other(category: ECategoryUserPagePost): ECategoryUserPagePost = category.other()
