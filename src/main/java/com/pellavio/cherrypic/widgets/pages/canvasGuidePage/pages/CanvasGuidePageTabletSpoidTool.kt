/*
 * Draws a spoid icon button as a tablet guide item, and each click passes EGuideCanvas.SPOID to
 * setGuide.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun CanvasGuidePageTabletSpoidTool(setGuide: (EGuideCanvas) -> Unit) {
    // The 18dp icon is smaller than the lasso button's 22dp icon, inside the same 40dp button
    // size.
    CherrypicNewIconButton(
        R.drawable.canvas_page_spoid_tool_icon,
        size = 40.dp,
        iconSize = 18.dp,
        onClick = { setGuide(EGuideCanvas.SPOID) })
}
