/*
 * Shows the R.string.stickit resource through StickitText, always bold, in SaunaProFamily and
 * start-aligned, with color, font size and line height left to the caller.
 */
package com.pellavio.cherrypic.stickitUi.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.SaunaProFamily
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun StickitAppNameText(
    modifier: Modifier = Modifier,
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit
) {
    // A fresh TextStyle is built on each call, and any field not set here stays unspecified in
    // that style.
    StickitText(
        textId = R.string.stickit,
        modifier = modifier,
        color = color,
        style = TextStyle(
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = SaunaProFamily,
            textAlign = TextAlign.Start,
            lineHeight = lineHeight,
        ),
    )
}
