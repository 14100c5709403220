/*
 * Turns resetOrDelete into a no-argument callback, passing it the brush list, the shared
 * selected-index state, the context and the settings repository given at construction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

class BrushResetAction(private val brushes: SnapshotStateList<Brush>, private val brushIndex: MutableIntState, private val context: Context, private val canvasSettingRepo: CanvasSettingRepository) : () -> Unit {
    override fun invoke() {
        resetOrDelete(brushes, brushIndex, context, canvasSettingRepo)
    }
}
