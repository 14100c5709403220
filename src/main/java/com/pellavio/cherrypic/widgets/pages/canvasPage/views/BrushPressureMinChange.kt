/*
 * Sets the pressure min of the brush that brushIndex currently selects.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

class BrushPressureMinChange(private val brushes: SnapshotStateList<Brush>, private val brushIndex: MutableIntState) : (Float) -> Unit {
    override fun invoke(it: Float) {
        // Only min changes; the other pressureOption fields and the other brush fields carry over
        // through the nested copy calls.
        brushes[brushIndex.intValue] = brushes[brushIndex.intValue].copy(pressureOption = brushes[brushIndex.intValue].pressureOption.copy(min = it))
    }
}
