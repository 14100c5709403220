/*
 * Draws one lazy-grid cell as a surface at least 78dp tall, filled with a color built from an ARGB
 * color int, with lambda_3 as its content.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * 최소 높이 78dp 의 colorInt 배경 surface 타일.
 */
internal class BackgroundSurfaceItem(
    private val backgroundColorInt: Int,
) {
    @Composable
    fun invoke(it: LazyGridItemScope) {
        // Color(Int) reads the int as packed ARGB, so 0xFF000000 is opaque black. heightIn sets
        // only a lower bound, so taller content can make the cell grow.
        CherrypicNewSurface(
            modifier = Modifier.heightIn(min = 78.dp),
            color =
                androidx.compose.ui.graphics
                    .Color(backgroundColorInt),
            content = ComposableSingletonsCherrypicImagePickerKt.lambda_3,
        )
    }
}
