/*
 * Supplies a new, empty observable snapshot list of Int values on each invoke, so separate calls
 * get separate lists.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

internal object ColorViewColorsState : () -> SnapshotStateList<Int> {
    override fun invoke(): SnapshotStateList<Int> = mutableStateListOf<Int>()
}
