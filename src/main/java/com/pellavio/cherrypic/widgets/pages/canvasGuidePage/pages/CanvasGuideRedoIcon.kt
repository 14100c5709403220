/*
 * Draws the redo tool button on the canvas guide page, with a 21 dp icon in a 40 dp button, and
 * routes taps through CanvasGuideRedoClick to setGuide.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun CanvasGuideRedoIcon(
    setGuide: (EGuideCanvas) -> Unit
) {
    // Keying remember on setGuide keeps one click object across recompositions and builds a fresh
    // one only when a different callback arrives.
    CherrypicNewIconButton(
        onClick = remember(setGuide) { CanvasGuideRedoClick(setGuide) },
        iconRes = R.drawable.canvas_page_redo_tool_icon,
        iconSize = 21.dp,
        size = 40.dp)
}
