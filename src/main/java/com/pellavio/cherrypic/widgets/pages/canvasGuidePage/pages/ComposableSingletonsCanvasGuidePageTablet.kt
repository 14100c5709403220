/*
 * Supplies the tablet canvas guide page with fixed composable lambdas. These are an add-paper icon
 * and an upload-button label drawn in a Box with a Color from the caller, plus two empty content
 * slots. Their arguments match the mobile addPaperIcon and uploadButtonText exactly.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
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

internal val tabletAddPaperIcon: @Composable BoxScope.(Color) -> Unit = { tint: Color -> CherrypicNewIcon(
            iconRes = com.pellavio.cherrypic.R.drawable.canvas_page_add_paper_icon,
            iconSize = 22.dp,
            size = 48.dp,
            tintColor = tint
        ) }

/**
 * Modifier.align(Alignment.Center) requires the BoxScope receiver; the text gets 20.dp by 9.dp
 * padding at 16.sp, weight 700, centered.
 */
internal val tabletUploadButtonText: @Composable BoxScope.(Color) -> Unit = { color: Color -> StickitText(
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

/**
 * These emit nothing and can be passed where a content slot must be given.
 */
internal val tabletEmptyContent1: @Composable () -> Unit = {  }

internal val tabletEmptyContent2: @Composable () -> Unit = {  }
