/*
 * Defines one filter option as a tag plus a display string resource.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
interface FilterItemEntry {

    val tag: String
    @get:StringRes
    val textRes: Int
}
