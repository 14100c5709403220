/*
 * Draws the image guide choice as a 40 dp icon button with a 20 dp icon. A click passes
 * EGuideCanvas.IMAGE to setGuide through SelectImageAction.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

internal class ImageGuideButton(private val setGuide: (EGuideCanvas) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CherrypicNewIconButton(
            iconRes = R.drawable.canvas_page_image_icon,
            iconSize = 20.dp,
            size = 40.dp,
            onClick = remember(setGuide) { SelectImageAction(setGuide) },
        )
    }
}
