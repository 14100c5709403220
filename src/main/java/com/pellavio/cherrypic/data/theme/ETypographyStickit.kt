package com.pellavio.cherrypic.data.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Stickit 타이포그래피 모음
 */

enum class ETypographyStickit(
    override val fontSize: TextUnit,
    override val lineHeight: TextUnit,
    override val fontWeight: FontWeight,
    override val fontFamily: FontFamily = pretendardFamily,
): TypographyStickitBase {
    /**
     * Sizes are font size then line height. TITLE_SMALL and LABEL_LARGE hold identical values yet
     * stay separate entries.
     */
    TITLE_XLARGE(20.sp, 27.sp, FontWeight.Normal),
    TITLE_LARGE(18.sp, 26.sp, FontWeight.Normal),
    TITLE_MEDIUM(16.sp, 24.sp, FontWeight.Medium),
    TITLE_SMALL(14.sp, 20.sp, FontWeight.Medium),
    LABEL_LARGE(14.sp, 20.sp, FontWeight.Medium),
    /**
     * The lone semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * Builds a style outside the fixed entries. The font family is always pretendardFamily,
         * and text decoration is left unset when null is passed.
         */
        fun newStyle(
            fontSize: TextUnit,
            lineHeight: TextUnit,
            fontWeight: FontWeight,
            textAlign: TextAlign,
            textDecoration: TextDecoration? = null,
        ): TextStyle {
            return TextStyle(
                textAlign = textAlign,
                fontWeight = fontWeight,
                fontFamily = pretendardFamily,
                fontSize = fontSize,
                lineHeight = lineHeight,
                textDecoration = textDecoration,
            )
        }
    }
}
