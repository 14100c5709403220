package com.pellavio.cherrypic.data.theme.newUI

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.pretendardFamily

/** The text styles of the Cherrypic design, by size. */
class CherrypicTypography(
    val small: TextStyle = TextStyle(fontFamily = pretendardFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp),
    val medium: TextStyle = TextStyle(fontFamily = pretendardFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 24.sp),
    val large: TextStyle = TextStyle(fontFamily = pretendardFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp, lineHeight = 26.sp),
)

/** The Cherrypic design's values that are not colours. */
object CherrypicTheme {
    val typography = CherrypicTypography()
}

val colorWhite = CherrypicColor.White
/** Text on a filled button. */
val BUTTON_TEXT_COLOR = CherrypicColor.White

/** The backdrop around the drawing area, on a large and on a small screen. */
val BigScreenTodoColor = Color(0xFFE8E8E8)
val SmallScreenTodoColor = Color(0xFFF2F2F2)
