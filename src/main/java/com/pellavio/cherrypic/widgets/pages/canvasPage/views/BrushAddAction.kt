/*
 * Wraps brush adding as a no-argument function object that can serve as a click handler; each call
 * passes the stored context, brush list, repository and index state to addBrush.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository

internal class BrushAddAction(
    private val context: Context,
    private val brushes: SnapshotStateList<Brush>,
    private val canvasSettingRepo: CanvasSettingRepository,
    private val brushIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        addBrush(
            context = context,
            brushes = brushes,
            canvasSettingRepo = canvasSettingRepo,
            brushIndex = brushIndex
        )
    }
}
