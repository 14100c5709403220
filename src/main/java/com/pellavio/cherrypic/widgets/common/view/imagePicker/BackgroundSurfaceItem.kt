package com.pellavio.cherrypic.widgets.common.view.imagePicker

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * 최소 높이 78dp 의 colorInt 배경 surface 타일.
 */
internal class BackgroundSurfaceItem(
    private val backgroundColorInt: Int,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        it: LazyGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition only when the changed bits report no parameter change and the
        // composer allows skipping; otherwise redraw the tile.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are both guarded by the same check, so every start has a
            // matching end.
            if (isTraceInProgress()) {
                traceEventStart(
                    1861478052,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePicker.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CherrypicImagePicker.kt:373)",
                )
            }
            // The tile is at least 78dp tall and may grow. backgroundColorInt is read as an ARGB
            // colour int.
            CherrypicNewSurface(
                modifier = Modifier.heightIn(min = 78.dp),
                color =
                    androidx.compose.ui.graphics
                        .Color(backgroundColorInt),
                content = ComposableSingletonsCherrypicImagePickerKt.lambda_3,
                composer = composer,
                changed = 12582918,
                changed1 = 122,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
