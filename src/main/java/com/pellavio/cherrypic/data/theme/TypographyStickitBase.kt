/*
 * Builds Compose TextStyles from the four values that each implementing size supplies. value,
 * underline and setColor all go through style, so a change to style reaches every form.
 */
package com.pellavio.cherrypic.data.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/** A named text size of the Stickit design: size, line height, weight and face, and its styles. */
interface TypographyStickitBase {
    val fontSize: TextUnit
    val lineHeight: TextUnit
    val fontWeight: FontWeight
    val fontFamily: FontFamily

    /**
     * Each call builds a new TextStyle. Alignment defaults to Start and decoration to none.
     */
    fun style(textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null): TextStyle =
        TextStyle(
            fontSize = fontSize,
            lineHeight = lineHeight,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
            textDecoration = textDecoration,
        )

    val value: TextStyle get() = style()
    val underline: TextStyle get() = style(textDecoration = TextDecoration.Underline)
    /**
     * Copies the plain style, so the result always has Start alignment and no underline.
     */
    fun setColor(color: Color): TextStyle = style().copy(color = color)
}
