/*
 * Draws the layer tool button on the canvas guide page. Tapping it runs a CanvasGuideLayerClick,
 * which sends EGuideCanvas.LAYER to setGuide. The handler is remembered per setGuide reference, so
 * it is rebuilt only when the callback changes.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun CanvasGuideLayerIcon(
    setGuide: (EGuideCanvas) -> Unit
) {
    CherrypicNewIconButton(
        onClick = remember(setGuide) { CanvasGuideLayerClick(setGuide) },
        iconRes = R.drawable.ic_layer,
        iconSize = 24.dp,
        size = 40.dp,
    )
}
