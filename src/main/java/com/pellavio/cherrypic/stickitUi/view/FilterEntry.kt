/*
 * Groups one filter's title, current choice, selection callback and all options.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.annotation.StringRes

data class FilterEntry<T: FilterItemEntry>(
    @StringRes val titleTextRes: Int,

    val selected: T,
    val selectItem: (T) -> Unit,
    val entries: Array<T>
)
