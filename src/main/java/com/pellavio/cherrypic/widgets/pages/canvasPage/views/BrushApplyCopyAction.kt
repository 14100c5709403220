/*
 * Runs the same steps as BrushApplyAction on the selected brush: it draws the preview, notifies
 * onChangeBrush with the brush and its index, and then persists every brush via saveBrushes.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

class BrushApplyCopyAction(private val brushes: SnapshotStateList<Brush>, private val brushIndex: MutableIntState, private val context: Context, private val onChangeBrush: (Brush, Int) -> Unit, private val canvasSettingRepo: CanvasSettingRepository) : () -> Unit {
    override fun invoke() {
        brushes[brushIndex.intValue].drawPreview(context)
        // The callback gets the list element and index as they are after drawPreview has run.
        onChangeBrush(brushes[brushIndex.intValue], brushIndex.intValue)
        saveBrushes(context, brushes, canvasSettingRepo, brushIndex)
    }
}
