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
         * Builds a TextStyle that always uses PretendardFamily. Only font size, line height,
         * weight, alignment and color can vary; every other TextStyle field keeps its default.
         */
        fun newStyle(
            fontSize: TextUnit,
            lineHeight: TextUnit,
            fontWeight: FontWeight,
            textAlign: TextAlign,
            color: Color,
        ) = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = PretendardFamily,
            textAlign = textAlign,
            lineHeight = lineHeight,
        )
    }

}
