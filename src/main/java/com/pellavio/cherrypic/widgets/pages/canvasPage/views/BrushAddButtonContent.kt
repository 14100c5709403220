/*
 * Composes the plus icon button that adds a brush, centred horizontally in the enclosing column.
 * The column scope, brush list, repository and selected-index state are captured at construction
 * and handed to a BrushAddAction, which serves as the click handler.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

internal class BrushAddButtonContent(
    private val scope: ColumnScope,
    private val context: Context,
    private val brushes: SnapshotStateList<Brush>,
    private val canvasSettingRepo: CanvasSettingRepository,
    private val brushIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new BrushAddAction is built on every composition, but it holds the same list and index
        // state objects, so each click acts on the shared state.
        CherrypicNewIconButton(
            iconSize = 24.dp,
            iconRes = R.drawable.new_ic_common_plus,
            modifier = with(scope) {
                Modifier
                    .align(alignment = Alignment.CenterHorizontally)
            },
            size = 40.dp,
            onClick = BrushAddAction(
                context = context,
                brushes = brushes,
                canvasSettingRepo = canvasSettingRepo,
                brushIndex = brushIndex
            )
        )
    }
}
