/*
 * Acts as a focus-change callback that saves the brush list through saveBrushes when focus leaves;
 * a state that still has focus does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusState

import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

class BrushFocusSave(private val context: Context, private val brushes: SnapshotStateList<Brush>, private val canvasSettingRepo: CanvasSettingRepository, private val brushIndex: MutableIntState) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // hasFocus stays true while this element or any child is focused, so moving focus among
        // children does not trigger a save.
        if (!it.hasFocus) {
            saveBrushes(context, brushes, canvasSettingRepo, brushIndex)
        }
    }
}
