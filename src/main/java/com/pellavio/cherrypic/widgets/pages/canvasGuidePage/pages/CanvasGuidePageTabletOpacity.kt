/*
 * Draws the opacity vertical slider as a tablet guide item, and a tap anywhere on it passes
 * EGuideCanvas.PEN_TRANSPARENCY to setGuide.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.OpacityVerticalSlider

@Composable
internal fun CanvasGuidePageTabletOpacity(setGuide: (EGuideCanvas) -> Unit) {
    // The opacity is the constant 1.0f, so every recomposition hands the slider the same value.
    OpacityVerticalSlider(
        opacity = 1.0f, modifier = Modifier
            .padding(5.dp)
            .cherrypicClickable { setGuide(EGuideCanvas.PEN_TRANSPARENCY) },
        onOpacityChanged = {

        },
        onOpacitySaved = {

        }
    )
}
