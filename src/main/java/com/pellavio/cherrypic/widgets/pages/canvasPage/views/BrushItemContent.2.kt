/*
 * Draws one row of the brush list for the brush at position i and wraps its body in a clickable
 * surface. The shared list, the selected-index and settings-open states, the change callback, the
 * repository, the user info and the context are held by the instance. They are passed unchanged to
 * both the click handler and the row body, so every row reads and writes the same state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_100
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

// One entry of the brush list; the selected brush gets a highlighted background.
internal class BrushItemContent(
    private val brushes: SnapshotStateList<Brush>,
    private val brushIndex: MutableIntState,
    private val openSetting: MutableState<Boolean>,
    private val onChangeBrush: (Brush, Int) -> Unit,
    private val canvasSettingRepo: CanvasSettingRepository,
    private val userDefault: CherrypicUserInfo,
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        // The list is read by index, so i must be within the current bounds of brushes or this
        // throws.
        val brush = brushes[i]
        // Reading brushIndex.intValue during composition ties the row to that state, so changing
        // the selection recomposes it; rows that are not selected pass null as background.
        // Example: with index 2 selected, only the row for i == 2 is highlighted.
        CherrypicNewSurface(
            modifier = Modifier
                .cherrypicClickable(
                    onClick = BrushItemClick(
                        openSetting = openSetting,
                        i = i,
                        onChangeBrush = onChangeBrush,
                        brushes = brushes,
                        brushIndex = brushIndex,
                        canvasSettingRepo = canvasSettingRepo
                    )
                ),
            backgroundColor = if (i == brushIndex.intValue) CHERRYPIC_GRAY_100 else null,
            content = {
                BrushItemBody(
                    brushIndex = brushIndex,
                    i = i,
                    openSetting = openSetting,
                    brushes = brushes,
                    brush = brush,
                    userDefault = userDefault,
                    context = context,
                    canvasSettingRepo = canvasSettingRepo,
                    onChangeBrush = onChangeBrush
                )
            }
        )
    }
}
