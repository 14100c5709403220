package com.pellavio.cherrypic.utils.color

import androidx.compose.ui.graphics.Color

/**
 * disable 되었을 때의 색상 변경 함수
 */
fun Color.disabledColor(): Color {
    // Keeps the RGB channels and sets alpha to a fixed 0.5, whatever the original alpha was.
    return this.copy(alpha = 0.5f)
}

@JvmName("disabledColorOf")
fun disabledColor(color: Color): Color = color.disabledColor()
