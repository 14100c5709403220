/*
 * Selection callback for one brush slot that closes the settings panel and then hands this slot's
 * index to selectBrush, together with the list, the index state, the repository and the change
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

/**
 * index is fixed when the callback is built, while brushIndex is shared mutable state.
 */
class BrushSelectAction(private val openSetting: MutableState<Boolean>, private val index: Int, private val onChangeBrush: (Brush, Int) -> Unit, private val brushes: SnapshotStateList<Brush>, private val brushIndex: MutableIntState, private val canvasSettingRepo: CanvasSettingRepository) : () -> Unit {
    override fun invoke() {
        openSetting.value = false
        selectBrush(onChangeBrush, brushes, brushIndex, canvasSettingRepo, index)
    }
}
