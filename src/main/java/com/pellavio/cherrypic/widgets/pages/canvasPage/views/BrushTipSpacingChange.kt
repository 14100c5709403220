/*
 * Sets the tip spacing of the selected brush.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

class BrushTipSpacingChange(private val brushes: SnapshotStateList<Brush>, private val brushIndex: MutableIntState) : (Float) -> Unit {
    override fun invoke(it: Float) {
        // Replacing the list element instead of mutating it is what lets observers of the snapshot
        // list see the change.
        brushes[brushIndex.intValue] = brushes[brushIndex.intValue].copy(tipOption = brushes[brushIndex.intValue].tipOption.copy(spacing = it))
    }
}
