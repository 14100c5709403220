/*
 * Draws the brush-size vertical slider as a tablet guide item, and a tap anywhere on it passes
 * EGuideCanvas.PEN_SIZE to setGuide.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.BrushSizeVerticalSlider

@Composable
internal fun CanvasGuidePageTabletBrushSize(setGuide: (EGuideCanvas) -> Unit) {
    // The radius is the constant 0.5f, so every recomposition hands the slider the same value.
    BrushSizeVerticalSlider(
        radius = 0.5f, modifier = Modifier
            .padding(5.dp)
            .cherrypicClickable { setGuide(EGuideCanvas.PEN_SIZE) },
        onRadiusChanged = {

        },
        onRadiusSaved = {

        }
    )
}
