/*
 * Draws the undo tool button on the canvas guide page. Tapping it runs a remembered
 * CanvasGuideUndoClick, so setGuide receives EGuideCanvas.UNDO, and the handler is rebuilt only
 * when setGuide changes.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun CanvasGuideUndoIcon(
    setGuide: (EGuideCanvas) -> Unit
) {
    CherrypicNewIconButton(
        onClick = remember(setGuide) { CanvasGuideUndoClick(setGuide) },
        iconRes = R.drawable.canvas_page_undo_tool_icon,
        iconSize = 21.dp,
        size = 40.dp,
    )
}
