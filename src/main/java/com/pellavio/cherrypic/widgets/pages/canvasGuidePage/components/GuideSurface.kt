/*
 * Draws a small rounded box for guide content whose look depends on a three-state selected flag.
 * Its fill and border colors are read from the shared color manager on each composition.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
internal fun GuideSurface(
    modifier: Modifier = Modifier,
    selected: Boolean?,
    content: @Composable () -> Unit,
) {
    val colorManager = getColorManager()

    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(3.dp),
        color =
            when (selected) {
                true -> colorManager.color60
                false -> null
                else -> colorManager.color90
            },
        border = if (selected == null) BorderStroke(1.dp, colorManager.color70) else null,
        content = content,
    )
}
