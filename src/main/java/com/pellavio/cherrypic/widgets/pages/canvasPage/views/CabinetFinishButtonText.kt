/*
 * Provides a composable BoxScope extension that draws a string-resource label in the color its
 * caller passes. The text uses a bold 16sp style with a 20sp line height and centered text
 * alignment, padded 20dp horizontally and 7dp vertically.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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
 * Unlike brushPreviewSubscribeButtonText, this lambda does not call align. The text takes the
 * Box's content alignment, which is top-start unless the Box sets another. TextAlign.Center only
 * centers lines within the text's own width.
 */
val cabinetFinishButtonText: @Composable BoxScope.(Color) -> Unit = { textColor ->
    StickitText(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 7.dp),
        text = R.string.my_page_select_button_finish,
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
