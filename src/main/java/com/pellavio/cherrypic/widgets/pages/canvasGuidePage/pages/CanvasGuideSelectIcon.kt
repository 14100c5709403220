/*
 * Draws the select tool button on the canvas guide page. Its click handler is a
 * CanvasGuidePageTabletSelectAction built from setGuide, and remember keeps that handler until
 * setGuide changes.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun CanvasGuideSelectIcon(
    setGuide: (EGuideCanvas) -> Unit
) {
    CherrypicNewIconButton(
        onClick = remember(setGuide) { CanvasGuidePageTabletSelectAction(setGuide) },
        iconRes = R.drawable.canvas_page_select_tool_icon,
        iconSize = 18.dp,
        size = 40.dp,
    )
}
