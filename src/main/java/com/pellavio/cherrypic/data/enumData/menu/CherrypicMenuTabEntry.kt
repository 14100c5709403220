/*
 * Declares what a menu tab supplies: a label string resource, its position, and a description.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.annotation.StringRes

interface CherrypicMenuTabEntry {
    @get:StringRes
    val tabNameRes: Int
    val tabOrdinal: Int
    val tabDescription: String
}
