/*
 * Builds TextStyle values in PretendardFamily from one factory on the interface's companion
 * object, which accepts several alias parameters for the same text attribute.
 */
package com.pellavio.cherrypic.stickitUi.component.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.pellavio.cherrypic.data.theme.PretendardFamily

interface StickitTextFieldStyle {

    companion object {
        /**
         * Within each alias chain, the last parameter the caller passes wins, since later ones
         * default to earlier ones. For example, lineHeight = 20.sp with maxHeight = 24.sp gives
         * 24.sp, and contentAlign = Center alone gives centered text. Values left unset stay
         * unspecified, and weight stays null.
         */
        fun newStyle(
            fontSize: TextUnit = TextUnit.Unspecified,
            lineHeight: TextUnit = TextUnit.Unspecified,
            fontWeight: FontWeight? = null,
            textAlign: TextAlign = TextAlign.Unspecified,
            color: Color = Color.Unspecified,
            // other names the callers give: each stands for the one before it
            textSize: TextUnit = fontSize,
            contentLineHeight: TextUnit = lineHeight, maxHeight: TextUnit = contentLineHeight,
            contentFontWeight: FontWeight? = fontWeight,
            contentAlign: TextAlign = textAlign, textAlignment: TextAlign = contentAlign, align: TextAlign = textAlignment,
            textColor: Color = color, textPrimaryColor: Color = textColor,
        ) = TextStyle(
            color = textPrimaryColor,
            fontSize = textSize,
            fontWeight = contentFontWeight,
            fontFamily = PretendardFamily,
            textAlign = align,
            lineHeight = maxHeight,
        )
    }

}
