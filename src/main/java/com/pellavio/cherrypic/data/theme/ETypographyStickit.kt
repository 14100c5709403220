/*
 * Defines the Stickit text styles as enum entries of size, line height and weight, with
 * pretendardFamily as the default family, plus a companion that builds Compose TextStyle values.
 * Entries meet TypographyStickitBase through their overridden properties. newStyle reduces its
 * many alias parameters to five values and always sets pretendardFamily, and the today dialog
 * style is one fixed call to it.
 */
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
    TITLE_XLARGE(20.sp, 27.sp, FontWeight.Normal),
    TITLE_LARGE(18.sp, 26.sp, FontWeight.Normal),
    TITLE_MEDIUM(16.sp, 24.sp, FontWeight.Medium),
    TITLE_SMALL(14.sp, 20.sp, FontWeight.Medium),
    /**
     * LABEL_LARGE repeats TITLE_SMALL's 14/20 medium values, as do bodyMSM and S14M; they remain
     * separate entries, so comparing entries still tells them apart.
     */
    LABEL_LARGE(14.sp, 20.sp, FontWeight.Medium),
    Title4(18.sp, 26.sp, FontWeight.Bold),
    Title5(16.sp, 24.sp, FontWeight.Bold),
    SubTitle1(16.sp, 24.sp, FontWeight.Medium),
    Subtitle2(16.sp, 24.sp, FontWeight.SemiBold),
    Body2(14.sp, 20.sp, FontWeight.Normal),
    bodyMSM(14.sp, 20.sp, FontWeight.Medium),
    S14M(14.sp, 20.sp, FontWeight.Medium),
    S2(16.sp, 22.sp, FontWeight.SemiBold),
    S3b(14.sp, 20.sp, FontWeight.Bold),
    ;

    /** `ETypographyStickit.S2()` names the entry itself. */
    operator fun invoke(): ETypographyStickit = this

    companion object {
        /** The action labels of the today dialog: 14/20 semibold, centred. */
        fun ETypographyStickitTodayDialogActionStyle(): TextStyle =
            newStyle(14.sp, 20.sp, FontWeight.SemiBold, TextAlign.Center)

        /**
         * Each alias defaults to the one before it, so the last name in a chain is what reaches
         * TextStyle. A caller passing fontSize = 12.sp and typo = 16.sp gets 16.sp, because
         * letterSizeSp takes typo. Values left unset stay Unspecified or null.
         */
        fun newStyle(
            fontSize: TextUnit = TextUnit.Unspecified,
            lineHeight: TextUnit = TextUnit.Unspecified,
            fontWeight: FontWeight? = null,
            textAlign: TextAlign = TextAlign.Unspecified,
            textDecoration: TextDecoration? = null,
            // the other names the callers give to the same values
            size: TextUnit = fontSize, textSize: TextUnit = size, sizeFont: TextUnit = textSize,
            sizeSP: TextUnit = sizeFont, typo: TextUnit = sizeSP, letterSizeSp: TextUnit = typo,
            height: TextUnit = lineHeight, fontHeight: TextUnit = height, lineHeightPx: TextUnit = fontHeight,
            lineHeightSp: TextUnit = lineHeightPx, lineHeightSP: TextUnit = lineHeightSp, lineSize: TextUnit = lineHeightSP,
            contentLineHeight: TextUnit = lineSize, heightFont: TextUnit = contentLineHeight,
            weight: FontWeight? = fontWeight, contentFontWeight: FontWeight? = weight, fontBoldType: FontWeight? = contentFontWeight,
            align: TextAlign = textAlign, alignment: TextAlign = align, alignText: TextAlign = alignment,
            contentAlign: TextAlign = alignText,
            decoration: TextDecoration? = textDecoration,
        ): TextStyle {
            // The font family is not a parameter, so every style built here uses pretendardFamily.
            return TextStyle(
                textAlign = contentAlign,
                fontWeight = fontBoldType,
                fontFamily = pretendardFamily,
                fontSize = letterSizeSp,
                lineHeight = heightFont,
                textDecoration = decoration,
            )
        }
    }
}
