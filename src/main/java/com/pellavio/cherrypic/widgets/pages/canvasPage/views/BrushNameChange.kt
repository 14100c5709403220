/*
 * Renames the brush at a fixed index by replacing it with a copy that carries the new name.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.snapshots.SnapshotStateList

class BrushNameChange(private val brushes: SnapshotStateList<Brush>, private val index: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        brushes[index] = brushes[index].copy(name = it)
    }
}
