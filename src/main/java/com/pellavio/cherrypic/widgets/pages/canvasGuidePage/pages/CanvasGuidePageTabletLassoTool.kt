/*
 * Draws a lasso icon button as a tablet guide item, and each click passes EGuideCanvas.LASSO to
 * setGuide.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun CanvasGuidePageTabletLassoTool(setGuide: (EGuideCanvas) -> Unit) {
    // The 22dp icon sits inside a 40dp button.
    CherrypicNewIconButton(
        R.drawable.canvas_page_lasso_tool_icon,
        size = 40.dp,
        iconSize = 22.dp,
        onClick = { setGuide(EGuideCanvas.LASSO) })
}
