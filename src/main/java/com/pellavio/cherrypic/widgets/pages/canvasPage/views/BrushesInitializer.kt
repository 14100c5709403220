/*
 * Each call supplies a new, empty observable brush list that Compose tracks for changes.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

internal object BrushesInitializer : () -> SnapshotStateList<Brush> {
    override fun invoke(): SnapshotStateList<Brush> =
        mutableStateListOf()
}
