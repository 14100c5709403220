/*
 * Holds fixed composable lambdas for the mobile canvas guide page. There are two icons drawn
 * inside lazy list items, and an upload-button label and add-paper icon drawn in a Box with a
 * Color from the caller. There are also two sliders fed constant values with no-op callbacks, and
 * two empty content slots. None of them keeps state: callers pass only the receiver scope and, for
 * two of them, a Color.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.BrushSizeHorizontalSlider
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.tool.OpacityHorizontalSlider

/**
 * Passes iconSize 28.dp against size 40.dp; guideIcon below keeps the same 40.dp size with
 * iconSize 20.dp.
 */
internal val assistantProfileIcon: @Composable LazyItemScope.() -> Unit = { CherrypicNewIcon(
            iconRes = anse.yeeun.stickit.ui.R.drawable.canvas_page_assistant_profile,
            iconSize = 28.dp,
            size = 40.dp
        ) }

internal val guideIcon: @Composable LazyItemScope.() -> Unit = { CherrypicNewIcon(
            iconRes = anse.yeeun.stickit.ui.R.drawable.canvas_page_guide_icon,
            iconSize = 20.dp,
            size = 40.dp
        ) }

/**
 * The BoxScope receiver is needed because Modifier.align is only available there, and the color
 * argument goes straight to the text, so the caller decides it.
 */
internal val uploadButtonText: @Composable BoxScope.(Color) -> Unit = { color: Color -> StickitText(
            text = com.pellavio.cherrypic.R.string.canvas_page_upload_button,
            modifier = Modifier.align(Alignment.Center).padding(
                horizontal = 20.dp, vertical = 9.dp
            ),
            color = color,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        ) }

internal val addPaperIcon: @Composable BoxScope.(Color) -> Unit = { tint: Color -> CherrypicNewIcon(
            iconRes = com.pellavio.cherrypic.R.drawable.canvas_page_add_paper_icon,
            iconSize = 22.dp,
            size = 48.dp,
            tintColor = tint
        ) }

internal val emptyContent1: @Composable () -> Unit = {  }

/**
 * The radius is fixed at 0f and both callbacks ignore their input, so moving the slider changes
 * nothing held here; opacitySlider follows the same pattern with opacity 0f.
 */
internal val brushSizeSlider: @Composable () -> Unit = { BrushSizeHorizontalSlider(
            radius = 0f,
            onRadiusChanged = { _ -> },
            onRadiusSaved = { }
        ) }

internal val opacitySlider: @Composable () -> Unit = { OpacityHorizontalSlider(
            opacity = 0f,
            onOpacityChanged = { _ -> },
            onOpacitySaved = { }
        ) }

internal val emptyContent2: @Composable () -> Unit = {  }
