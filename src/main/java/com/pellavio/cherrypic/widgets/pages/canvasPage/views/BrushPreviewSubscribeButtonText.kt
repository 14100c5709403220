/*
 * Supplies label content for a Box as a composable BoxScope extension that takes its text color
 * from the caller. It renders one StickitText from a string resource in a bold 16sp style with a
 * 20sp line height and centered text alignment, padded 20dp horizontally and 9dp vertically.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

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

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The align call comes from the BoxScope receiver, so this lambda can only run inside a Box. It
 * centers the padded text in that Box whatever the Box's own content alignment is.
 */
val brushPreviewSubscribeButtonText: @Composable BoxScope.(Color) -> Unit = { textColor ->
    StickitText(
        modifier =
            Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp, vertical = 9.dp),
        text = R.string.cavas_page_brush_preview_subscribe_button,
        style =
            ETypographyStickit.newStyle(
                size = 16.sp,
                lineHeight = 20.sp,
                weight = FontWeight.W700,
                align = TextAlign.Center,
            ),
        color = textColor,
    )
}
